/*
 * Stand-in for the native-call library's Int64 (com.jniwrapper), written from the project's callers.
 */
package com.jniwrapper;

/**
 * A signed 64-bit integer.
 */
public class Int64 extends IntegerParameter {

    public Int64() {
        this(0);
    }

    public Int64(long value) {
        super(8, true, value);
    }

    public Int64(IntegerParameter value) {
        this(value.getValue());
    }
}
