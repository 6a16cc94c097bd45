package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt8;

/**
 * Represents the 'Str15' type.
 */
public class Str15 extends PrimitiveArray {
    /**
     * Constructor accepting an array of bytes.
     *
     * @param value array initializing value
     */
    public Str15(byte[] value) {
        super(value, UInt8.class);
    }

    /**
     * Empty constructor.
     */
    public Str15() {
        // Fixed at 16 UInt8 elements, one more than the 15 in the name.
        super(UInt8.class, 16);
    }
}
