/*
 * Stand-in for the native-call library's FileTime (com.jniwrapper.win32.io), written from the
 * project's callers.
 */
package com.jniwrapper.win32.io;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

import java.util.Date;

/**
 * FILETIME: 100-nanosecond intervals since 1601-01-01 UTC, in two DWORDs, low first.
 */
public class FileTime extends Structure {

    /** Milliseconds from 1601-01-01 to 1970-01-01. */
    private static final long EPOCH_OFFSET = 11644473600000L;

    private final UInt32 low = new UInt32();
    private final UInt32 high = new UInt32();

    public FileTime() {
        init(new Parameter[]{low, high});
    }

    public void fromDate(Date date) {
        long time = (date.getTime() + EPOCH_OFFSET) * 10000;
        low.setValue(time);
        high.setValue(time >>> 32);
    }
}
