/*
 * Unsigned 32-bit native bit set; the long constructor wraps its argument in a UInt32 before
 * passing it up.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt32;

public class OptionBits extends UInt32
{
    public OptionBits()
    {
        super();
    }

    public OptionBits(final long value)
    {
        super(new UInt32(value));
    }

}
