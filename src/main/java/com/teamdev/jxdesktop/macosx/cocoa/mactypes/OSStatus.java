/*
 * Signed 32-bit native status value; the int constructor wraps its argument in an Int32 before
 * passing it up.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int32;

public class OSStatus extends Int32
{
    public OSStatus()
    {
        super();
    }

    public OSStatus(final int value)
    {
        super(new Int32(value));
    }
}
