package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt8;

/**
 * The Str32Field data type.
 */
public class Str32Field extends PrimitiveArray {
    /**
     * Constructs the array from a byte array.
     * @param value the array initializing value
     */
    public Str32Field(byte[] value) {
        super(value, UInt8.class);
    }

    /**
     * Empty constructor.
     */
    public Str32Field() {
        // 34 elements, two more than the 32 in the name and one more than Str32.
        super(UInt8.class, 34);
    }
}
