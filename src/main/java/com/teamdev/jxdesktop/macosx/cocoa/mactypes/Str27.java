package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt8;

/**
 * The Str27 data type.
 */
public class Str27 extends PrimitiveArray {
    /**
     * Constructs the array from a byte array.
     * @param value the array initializing value
     */
    public Str27(byte[] value) {
        super(value, UInt8.class);
    }

    /**
     * Empty constructor.
     */
    public Str27() {
        // 28 elements: the 27 in the name plus one extra.
        super(UInt8.class, 28);
    }
}
