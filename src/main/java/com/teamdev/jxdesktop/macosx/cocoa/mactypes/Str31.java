package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt8;

/**
 * The Str31 data type.
 */
public class Str31 extends PrimitiveArray {
    /**
     * Constructs the array from a byte array.
     * @param value the array initializing value
     */
    public Str31(byte[] value) {
        super(value, UInt8.class);
    }

    /**
     * Empty constructor.
     */
    public Str31() {
        // 32 elements: the 31 in the name plus one extra.
        super(UInt8.class, 32);
    }
}
