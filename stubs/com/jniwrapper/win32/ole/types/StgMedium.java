/*
 * Stand-in for the native-call library's StgMedium (com.jniwrapper.win32.ole.types), written from
 * the project's callers.
 */
package com.jniwrapper.win32.ole.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.impl.IUnknownImpl;

/**
 * STGMEDIUM {DWORD tymed; union {HGLOBAL, IStream*, ...}; IUnknown *pUnkForRelease}.
 */
public class StgMedium extends Structure {

    private final UInt32 tymed = new UInt32();
    private final Pointer.Void data = new Pointer.Void();
    private final IUnknownImpl unkForRelease = new IUnknownImpl();

    public StgMedium() {
        init(new Parameter[]{tymed, data, unkForRelease});
    }

    public UInt32 getTYMED() {
        return tymed;
    }

    /**
     * The handle or interface pointer of the medium.
     */
    public Pointer.Void getDataPointer() {
        return new Pointer.Void(data.getValue());
    }

    public void setData(long value) {
        data.setValue(value);
    }

    public void setData(Pointer.Void value) {
        data.setValue(value.getValue());
    }

    public IUnknownImpl getPUnkForRelease() {
        return unkForRelease;
    }
}
