/*
 * Stand-in for the native-call library's UInt8 (com.jniwrapper), written from the project's callers.
 */
package com.jniwrapper;

/**
 * An unsigned 8-bit integer.
 */
public class UInt8 extends IntegerParameter {

    public UInt8() {
        this(0);
    }

    public UInt8(long value) {
        super(1, false, value);
    }

    public UInt8(IntegerParameter value) {
        this(value.getValue());
    }
}
