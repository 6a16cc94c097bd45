/*
 * Stand-in for the native-call library's UInt (com.jniwrapper), written from the project's callers.
 */
package com.jniwrapper;

/**
 * A C unsigned int.
 */
public class UInt extends IntegerParameter {

    public UInt() {
        this(0);
    }

    public UInt(long value) {
        super(4, false, value);
    }

    public UInt(IntegerParameter value) {
        this(value.getValue());
    }
}
