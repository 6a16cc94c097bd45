package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt8;

/**
 * Represents the 'Str63' type.
 */
public class Str63 extends PrimitiveArray {
    /**
     * Constructor accepting an array of bytes.
     *
     * @param value array initializing value
     */
    public Str63(byte[] value) {
        super(value, UInt8.class);
    }

    /**
     * Empty constructor.
     */
    public Str63() {
        // 64 elements: the 63 in the name plus one; StrFileName inherits this size.
        super(UInt8.class, 64);
    }
}
