package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt8;

/**
 * The Str32 data type.
 */
public class Str32 extends PrimitiveArray {
    /**
     * Constructs the array from a byte array.
     * @param value the array initializing value
     */
    public Str32(byte[] value) {
        super(value, UInt8.class);
    }

    /**
     * Empty constructor.
     */
    public Str32() {
        // 33 elements: the 32 in the name plus one extra.
        super(UInt8.class, 33);
    }
}
