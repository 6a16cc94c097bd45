/*
 * Double-precision native float; the double constructor wraps its argument in a DoubleFloat before
 * passing it up.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.DoubleFloat;

public class Float64 extends DoubleFloat
{
    public Float64()
    {
        super();
    }

    public Float64(double value)
    {
        super(new DoubleFloat(value));
    }
}
