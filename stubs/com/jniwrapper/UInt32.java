/*
 * Stand-in for the native-call library's UInt32 (com.jniwrapper), written from the project's callers.
 */
package com.jniwrapper;

/**
 * An unsigned 32-bit integer.
 */
public class UInt32 extends IntegerParameter {

    public UInt32() {
        this(0);
    }

    public UInt32(long value) {
        super(4, false, value);
    }

    public UInt32(IntegerParameter value) {
        this(value.getValue());
    }
}
