/*
 * Unsigned 32-bit native code value; the long constructor wraps its argument in a UInt32 before
 * passing it up.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt32;

public class FourCharCode extends UInt32
{
    public FourCharCode()
    {
        super();
    }

    public FourCharCode(final long value)
    {
        super(new UInt32(value));
    }

}
