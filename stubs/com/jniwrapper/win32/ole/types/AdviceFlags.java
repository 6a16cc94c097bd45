/*
 * Stand-in for the native-call library's AdviceFlags (com.jniwrapper.win32.ole.types), written from the
 * project's callers.
 */
package com.jniwrapper.win32.ole.types;

import com.jniwrapper.UInt32;

/**
 * ADVF flags of an advise connection.
 */
public class AdviceFlags extends UInt32 {

    public AdviceFlags(long value) {
        super(value);
    }
}
