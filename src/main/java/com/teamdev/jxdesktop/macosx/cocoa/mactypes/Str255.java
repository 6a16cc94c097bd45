package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt8;

/**
 * The Str255 data type.
 */
public class Str255 extends PrimitiveArray {
    /**
     * Constructs the array from a byte array.
     * @param value the array initializing value
     */
    public Str255(byte[] value) {
        super(value, UInt8.class);
    }

    /**
     * Empty constructor.
     */
    public Str255() {
        // 256 elements: the 255 in the name plus one extra.
        super(UInt8.class, 256);
    }
}
