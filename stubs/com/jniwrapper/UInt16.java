/*
 * Stand-in for the native-call library's UInt16 (com.jniwrapper), written from the project's callers.
 */
package com.jniwrapper;

/**
 * An unsigned 16-bit integer.
 */
public class UInt16 extends IntegerParameter {

    public UInt16() {
        this(0);
    }

    public UInt16(long value) {
        super(2, false, value);
    }

    public UInt16(IntegerParameter value) {
        this(value.getValue());
    }
}
