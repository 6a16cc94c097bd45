/*
 * Unsigned byte-sized native value; the short constructor first wraps its argument in a UInt8.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt8;

public class Byte extends UInt8
{
    public Byte()
    {
        super();
    }

    public Byte(final short value)
    {
        super(new UInt8(value));
    }

}
