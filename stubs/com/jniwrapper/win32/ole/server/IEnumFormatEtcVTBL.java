/*
 * Stand-in for the native-call library's IEnumFormatEtcVTBL (com.jniwrapper.win32.ole.server),
 * written from the project's callers.
 */
package com.jniwrapper.win32.ole.server;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.server.IClassFactoryServer;
import com.jniwrapper.win32.com.server.IUnknownServer;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.ole.IEnumFormatEtc;
import com.jniwrapper.win32.ole.impl.IEnumFormatEtcImpl;
import com.jniwrapper.win32.ole.types.FormatEtc;

/**
 * The virtual table of a Java IEnumFORMATETC server.
 */
public class IEnumFormatEtcVTBL extends IUnknownVTBL {

    public IEnumFormatEtcVTBL(IClassFactoryServer factory) {
        super(new IEnumFormatEtcImpl().getIID(),
                (s, a) -> {
                    ComplexArray formats = at(a[1], new ComplexArray(new FormatEtc(), (int) a[0]));
                    Int32 fetched = a[2] == 0 ? new Int32() : at(a[2], new Int32());
                    return of(s).next(new Int32(a[0]), formats, fetched).getValue();
                },
                (s, a) -> {
                    of(s).skip(new Int32(a[0]));
                    return S_OK;
                },
                (s, a) -> {
                    of(s).reset();
                    return S_OK;
                },
                (s, a) -> {
                    write(a[0], pointerOf((IUnknownImpl) of(s).invokeClone()));
                    return S_OK;
                });
    }

    private static IEnumFormatEtc of(IUnknownServer server) {
        return (IEnumFormatEtc) server;
    }
}
