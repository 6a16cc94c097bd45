/*
 * Stand-in for the native-call library's IEnumFormatEtcImpl (com.jniwrapper.win32.ole.impl),
 * written from the project's callers.
 */
package com.jniwrapper.win32.ole.impl;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.ole.IEnumFormatEtc;

/**
 * An IEnumFORMATETC interface pointer. The project hands it to OLE and never enumerates through
 * it from Java, so the stand-in does not forward those calls.
 */
public class IEnumFormatEtcImpl extends IUnknownImpl implements IEnumFormatEtc {

    private static final IID IID_IENUMFORMATETC = IID.create("{00000103-0000-0000-C000-000000000046}");

    public IID getIID() {
        return IID_IENUMFORMATETC;
    }

    public HResult next(Int32 celt, ComplexArray formats, Int32 fetched) {
        throw new UnsupportedOperationException();
    }

    public void skip(Int32 celt) {
        throw new UnsupportedOperationException();
    }

    public void reset() {
        throw new UnsupportedOperationException();
    }

    public IEnumFormatEtc invokeClone() {
        throw new UnsupportedOperationException();
    }
}
