/*
 * Unsigned 32-bit native offset; the long constructor wraps its argument in a UInt32 before
 * passing it up.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt32;

public class ByteOffset extends UInt32
{
    public ByteOffset()
    {
        super();
    }

    public ByteOffset(final long value)
    {
        super(new UInt32(value));
    }

}
