/*
 * Stand-in for the native-call library's IStreamImpl (com.jniwrapper.win32.stg.impl), written from
 * the project's callers.
 */
package com.jniwrapper.win32.stg.impl;

import com.jniwrapper.Int64;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.stg.IStream;
import com.jniwrapper.win32.stg.types.StatStg;

/**
 * An IStream interface pointer. The project hands it to OLE and never reads through it from Java,
 * so the stand-in does not forward those calls.
 */
public class IStreamImpl extends IUnknownImpl implements IStream {

    private static final IID IID_ISTREAM = IID.create("{0000000C-0000-0000-C000-000000000046}");

    public IID getIID() {
        return IID_ISTREAM;
    }

    public HResult read(Pointer.Void buffer, UInt32 count, UInt32 read) {
        throw new UnsupportedOperationException();
    }

    public void seek(Int64 move, UInt32 origin, Int64 position) {
        throw new UnsupportedOperationException();
    }

    public void stat(StatStg statistics, UInt32 flags) {
        throw new UnsupportedOperationException();
    }
}
