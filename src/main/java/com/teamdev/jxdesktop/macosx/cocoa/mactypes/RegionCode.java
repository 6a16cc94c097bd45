/*
 * Signed 16-bit native code; the short constructor wraps its argument in an Int16 before passing
 * it up.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int16;

public class RegionCode extends Int16
{

    public RegionCode()
    {
        super();
    }

    public RegionCode(final short value)
    {
        super(new Int16(value));
    }
}
