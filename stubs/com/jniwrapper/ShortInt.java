/*
 * Stand-in for the native-call library's ShortInt (com.jniwrapper), written from the project's callers.
 */
package com.jniwrapper;

/**
 * A C short.
 */
public class ShortInt extends IntegerParameter {

    public ShortInt() {
        this(0);
    }

    public ShortInt(long value) {
        super(2, true, value);
    }

    public ShortInt(IntegerParameter value) {
        this(value.getValue());
    }
}
