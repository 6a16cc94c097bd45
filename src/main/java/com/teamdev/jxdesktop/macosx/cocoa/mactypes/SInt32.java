/*
 * Signed 32-bit native integer; the int constructor wraps its argument in an Int32 first.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int32;

public class SInt32 extends Int32
{
    public SInt32()
    {
        super();
    }

    public SInt32(final int value)
    {
        super(new Int32(value));
    }
}
