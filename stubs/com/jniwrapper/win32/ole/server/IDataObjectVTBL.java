/*
 * Stand-in for the native-call library's IDataObjectVTBL (com.jniwrapper.win32.ole.server),
 * written from the project's callers.
 */
package com.jniwrapper.win32.ole.server;

import com.jniwrapper.UInt32;
import com.jniwrapper.win32.automation.types.VariantBool;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.server.IClassFactoryServer;
import com.jniwrapper.win32.com.server.IUnknownServer;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.ole.IDataObject;
import com.jniwrapper.win32.ole.impl.IDataObjectImpl;
import com.jniwrapper.win32.ole.types.AdviceFlags;
import com.jniwrapper.win32.ole.types.DataDir;
import com.jniwrapper.win32.ole.types.FormatEtc;
import com.jniwrapper.win32.ole.types.StgMedium;

/**
 * The virtual table of a Java IDataObject server.
 */
public class IDataObjectVTBL extends IUnknownVTBL {

    public IDataObjectVTBL(IClassFactoryServer factory) {
        super(new IDataObjectImpl().getIID(),
                (s, a) -> of(s).getData(at(a[0], new FormatEtc()), at(a[1], new StgMedium())).getValue(),
                (s, a) -> {
                    of(s).getDataHere(at(a[0], new FormatEtc()), at(a[1], new StgMedium()));
                    return S_OK;
                },
                (s, a) -> {
                    of(s).queryGetData(at(a[0], new FormatEtc()));
                    return S_OK;
                },
                (s, a) -> {
                    at(a[1], new FormatEtc()).initFrom(of(s).getCanonicalFormatEtc(at(a[0], new FormatEtc())));
                    return S_OK;
                },
                (s, a) -> {
                    of(s).setData(at(a[0], new FormatEtc()), at(a[1], new StgMedium()), new VariantBool(a[2] != 0));
                    return S_OK;
                },
                (s, a) -> {
                    write(a[1], pointerOf((IUnknownImpl) of(s).enumFormatEtc(new DataDir(a[0]))));
                    return S_OK;
                },
                (s, a) -> {
                    // No Java wrapper is made for the advise sink.
                    UInt32 connection = of(s).DAdvise(at(a[0], new FormatEtc()), new AdviceFlags(a[1]), null);
                    at(a[3], new UInt32()).setValue(connection.getValue());
                    return S_OK;
                },
                (s, a) -> {
                    of(s).DUnadvise(new UInt32(a[0]));
                    return S_OK;
                },
                (s, a) -> {
                    write(a[0], pointerOf((IUnknownImpl) of(s).enumDAdvise()));
                    return S_OK;
                });
    }

    private static IDataObject of(IUnknownServer server) {
        return (IDataObject) server;
    }
}
