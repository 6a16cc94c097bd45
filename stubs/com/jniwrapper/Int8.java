/*
 * Stand-in for the native-call library's Int8 (com.jniwrapper), written from the project's callers.
 */
package com.jniwrapper;

/**
 * A signed 8-bit integer.
 */
public class Int8 extends IntegerParameter {

    public Int8() {
        this(0);
    }

    public Int8(long value) {
        super(1, true, value);
    }

    public Int8(IntegerParameter value) {
        this(value.getValue());
    }
}
