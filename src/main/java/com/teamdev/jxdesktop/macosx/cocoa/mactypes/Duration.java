/*
 * Signed 32-bit native value; the int constructor wraps its argument in an Int32 before passing it
 * up.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int32;

public class Duration extends Int32
{
    public Duration()
    {
        super();
    }

    public Duration(final int value)
    {
        super(new Int32(value));
    }

}
