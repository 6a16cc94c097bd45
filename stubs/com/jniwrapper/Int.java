/*
 * Stand-in for the native-call library's Int (com.jniwrapper), written from the project's callers.
 */
package com.jniwrapper;

/**
 * A C int.
 */
public class Int extends IntegerParameter {

    public Int() {
        this(0);
    }

    public Int(long value) {
        super(4, true, value);
    }

    public Int(IntegerParameter value) {
        this(value.getValue());
    }
}
