/*
 * Signed 32-bit native value; the int constructor wraps its argument in an Int32 first.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int32;

public class Fract extends Int32
{
    public Fract()
    {
        super();
    }

    public Fract(final int value)
    {
        super(new Int32(value));
    }

}
