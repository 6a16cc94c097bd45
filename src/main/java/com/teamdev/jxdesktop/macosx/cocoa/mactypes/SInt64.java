/*
 * Signed 64-bit native integer; the long constructor wraps its argument in an Int64 first.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int64;

public class SInt64 extends Int64
{
    public SInt64()
    {
        super();
    }

    public SInt64(final long value)
    {
        super(new Int64(value));
    }
}
