/*
 * Single-precision native float; the double constructor wraps its argument in a SingleFloat before
 * passing it up.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.SingleFloat;

public class Float32 extends SingleFloat
{
    public Float32()
    {
        super();
    }

    public Float32(double value)
    {
        super(new SingleFloat(value));
    }
}
