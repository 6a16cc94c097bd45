/*
 * ShortInt-based native value; the no-argument constructor calls the ShortInt default implicitly,
 * and the other wraps a long.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.ShortInt;

public class CharParameter extends ShortInt
{
    public CharParameter()
    {
    }

    public CharParameter(final long value)
    {
        super(new ShortInt(value));
    }
}
