/*
 * Unsigned 32-bit native value; the long constructor wraps its argument in a UInt32 before passing
 * it up.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt32;

public class PBVersion extends UInt32
{
    public PBVersion()
    {
        super();
    }

    public PBVersion(final long value)
    {
        super(new UInt32(value));
    }

}
