/*
 * Stand-in for the native-call library's ULongInt (com.jniwrapper), written from the project's callers.
 */
package com.jniwrapper;

import host.Host;

/**
 * A C unsigned long: 4 bytes on Windows, the word size elsewhere.
 */
public class ULongInt extends IntegerParameter {

    public ULongInt() {
        this(0);
    }

    public ULongInt(long value) {
        super(Host.longSize(), false, value);
    }

    public ULongInt(IntegerParameter value) {
        this(value.getValue());
    }
}
