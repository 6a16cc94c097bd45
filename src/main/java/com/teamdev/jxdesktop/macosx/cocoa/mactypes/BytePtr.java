/*
 * Native pointer whose referent is a UInt8, built either empty, around an existing UInt8, or
 * around a new UInt8 made from a short.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;
import com.jniwrapper.UInt8;

public class BytePtr extends Pointer
{

    /**
     * Passing the class rather than an instance tells the library what referent type to create.
     */
    public BytePtr()
    {
        super(UInt8.class);
    }

    public BytePtr(final UInt8 object)
    {
        super(object);

    }

    public BytePtr(short value)
    {
        super(new UInt8(value));
    }

}
