/*
 * Signed 16-bit native result code; the short constructor wraps its argument in an Int16 before
 * passing it up.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int16;

public class OSErr extends Int16
{
    public OSErr()
    {
        super();
    }

    public OSErr(final short value)
    {
        super(new Int16(value));
    }
}
