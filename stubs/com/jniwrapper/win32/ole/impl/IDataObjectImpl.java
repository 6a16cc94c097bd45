/*
 * Stand-in for the native-call library's IDataObjectImpl (com.jniwrapper.win32.ole.impl), written
 * from the project's callers.
 */
package com.jniwrapper.win32.ole.impl;

import com.jniwrapper.UInt32;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.automation.types.VariantBool;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.ole.IAdviseSink;
import com.jniwrapper.win32.ole.IDataObject;
import com.jniwrapper.win32.ole.IEnumFormatEtc;
import com.jniwrapper.win32.ole.IEnumStatData;
import com.jniwrapper.win32.ole.types.AdviceFlags;
import com.jniwrapper.win32.ole.types.DataDir;
import com.jniwrapper.win32.ole.types.FormatEtc;
import com.jniwrapper.win32.ole.types.StgMedium;

/**
 * An IDataObject interface pointer. The project hands it to OLE and never calls its data methods
 * from Java, so the stand-in does not forward those.
 */
public class IDataObjectImpl extends IUnknownImpl implements IDataObject {

    private static final IID IID_IDATAOBJECT = IID.create("{0000010E-0000-0000-C000-000000000046}");

    public IID getIID() {
        return IID_IDATAOBJECT;
    }

    /**
     * Each data method here throws UnsupportedOperationException, while the library's
     * IDataObjectImpl calls the same method through the native object's virtual table and gives
     * back its result.
     */
    public HResult getData(FormatEtc formatEtc, StgMedium medium) {
        throw new UnsupportedOperationException();
    }

    public void getDataHere(FormatEtc formatEtc, StgMedium medium) {
        throw new UnsupportedOperationException();
    }

    public void queryGetData(FormatEtc formatEtc) {
        throw new UnsupportedOperationException();
    }

    public FormatEtc getCanonicalFormatEtc(FormatEtc formatEtc) {
        throw new UnsupportedOperationException();
    }

    public void setData(FormatEtc formatEtc, StgMedium medium, VariantBool release) {
        throw new UnsupportedOperationException();
    }

    public IEnumFormatEtc enumFormatEtc(DataDir direction) {
        throw new UnsupportedOperationException();
    }

    public UInt32 DAdvise(FormatEtc formatEtc, AdviceFlags flags, IAdviseSink sink) {
        throw new UnsupportedOperationException();
    }

    public void DUnadvise(UInt32 connection) {
        throw new UnsupportedOperationException();
    }

    public IEnumStatData enumDAdvise() {
        throw new UnsupportedOperationException();
    }
}
