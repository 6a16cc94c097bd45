/*
 * Stand-in for the native-call library's HResult (com.jniwrapper.win32), written from the
 * project's callers.
 */
package com.jniwrapper.win32;

import com.jniwrapper.IntegerParameter;

/**
 * A COM result code (HRESULT): negative values are failures.
 */
public class HResult extends IntegerParameter {

    public HResult() {
        this(0);
    }

    public HResult(long value) {
        super(4, true, value);
    }
}
