/*
 * Signed 16-bit native integer; the short constructor wraps its argument in an Int16 first.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int16;

public class SInt16 extends Int16
{
    public SInt16()
    {
        super();
    }

    public SInt16(final short value)
    {
        super(new Int16(value));
    }
}
