/*
 * Unsigned 32-bit native count; the long constructor wraps its argument in a UInt32 before passing
 * it up.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt32;

public class ByteCount extends UInt32
{
    public ByteCount()
    {
        super();
    }

    public ByteCount(final long value)
    {
        super(new UInt32(value));
    }

}
