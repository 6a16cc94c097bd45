/*
 * Part of the stand-in for the native-call library's storage types (com.jniwrapper.win32.stg),
 * written for the project's stream.
 */
package com.jniwrapper.win32.stg.types;

import com.jniwrapper.Int64;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.io.FileTime;

/**
 * STATSTG: the name, type (STGTY_STREAM 2), size, times, mode and class of a stream.
 */
public class StatStg extends Structure {

    private final Pointer.Void name = new Pointer.Void();
    private final UInt32 type = new UInt32();
    private final Int64 size = new Int64();

    public StatStg() {
        init(new Parameter[]{name, type, size, new FileTime(), new FileTime(), new FileTime(),
                new UInt32(), new UInt32(), new CLSID(), new UInt32(), new UInt32()});
    }

    public UInt32 getType() {
        return type;
    }

    public Int64 getSize() {
        return size;
    }
}
