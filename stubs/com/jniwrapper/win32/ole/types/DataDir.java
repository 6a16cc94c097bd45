/*
 * Stand-in for the native-call library's DataDir (com.jniwrapper.win32.ole.types), written from the
 * project's callers.
 */
package com.jniwrapper.win32.ole.types;

import com.jniwrapper.UInt32;

/**
 * DATADIR: the direction of a format enumeration (DATADIR_GET 1).
 */
public class DataDir extends UInt32 {

    public DataDir(long value) {
        super(value);
    }
}
