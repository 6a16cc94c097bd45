/*
 * Stand-in for the native-call library's IStreamVTBL (com.jniwrapper.win32.stg.server), written
 * like the library's other server tables for the project's stream.
 */
package com.jniwrapper.win32.stg.server;

import com.jniwrapper.Int64;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.server.IClassFactoryServer;
import com.jniwrapper.win32.com.server.IUnknownServer;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.stg.IStream;
import com.jniwrapper.win32.stg.impl.IStreamImpl;
import com.jniwrapper.win32.stg.types.StatStg;

/**
 * The virtual table of a Java IStream server: Read, Seek and Stat reach the server; Write,
 * SetSize, CopyTo, Commit, Revert, LockRegion, UnlockRegion and Clone answer E_NOTIMPL.
 */
public class IStreamVTBL extends IUnknownVTBL {

    private static final Method NOT_IMPLEMENTED = (s, a) -> E_NOTIMPL;

    public IStreamVTBL(IClassFactoryServer factory) {
        super(new IStreamImpl().getIID(),
                (s, a) -> of(s).read(new Pointer.Void(a[0]), new UInt32(a[1]),
                        a[2] == 0 ? new UInt32() : at(a[2], new UInt32())).getValue(),
                NOT_IMPLEMENTED,
                (s, a) -> {
                    of(s).seek(new Int64(a[0]), new UInt32(a[1]), a[2] == 0 ? new Int64() : at(a[2], new Int64()));
                    return S_OK;
                },
                NOT_IMPLEMENTED, NOT_IMPLEMENTED, NOT_IMPLEMENTED, NOT_IMPLEMENTED, NOT_IMPLEMENTED,
                NOT_IMPLEMENTED,
                (s, a) -> {
                    of(s).stat(at(a[0], new StatStg()), new UInt32(a[1]));
                    return S_OK;
                },
                NOT_IMPLEMENTED);
    }

    private static IStream of(IUnknownServer server) {
        return (IStream) server;
    }
}
