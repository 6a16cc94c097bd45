/*
 * Stand-in for the native-call library's Int32 (com.jniwrapper), written from the project's callers.
 */
package com.jniwrapper;

/**
 * A signed 32-bit integer.
 */
public class Int32 extends IntegerParameter {

    public Int32() {
        this(0);
    }

    public Int32(long value) {
        super(4, true, value);
    }

    public Int32(IntegerParameter value) {
        this(value.getValue());
    }
}
