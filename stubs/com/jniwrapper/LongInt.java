/*
 * Stand-in for the native-call library's LongInt (com.jniwrapper), written from the project's callers.
 */
package com.jniwrapper;

import host.Host;

/**
 * A C long: 4 bytes on Windows, the word size elsewhere.
 */
public class LongInt extends IntegerParameter {

    public LongInt() {
        this(0);
    }

    public LongInt(long value) {
        super(Host.longSize(), true, value);
    }

    public LongInt(IntegerParameter value) {
        this(value.getValue());
    }
}
