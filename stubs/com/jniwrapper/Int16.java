/*
 * Stand-in for the native-call library's Int16 (com.jniwrapper), written from the project's callers.
 */
package com.jniwrapper;

/**
 * A signed 16-bit integer.
 */
public class Int16 extends IntegerParameter {

    public Int16() {
        this(0);
    }

    public Int16(long value) {
        super(2, true, value);
    }

    public Int16(IntegerParameter value) {
        this(value.getValue());
    }
}
