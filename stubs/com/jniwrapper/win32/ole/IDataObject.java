/*
 * Stand-in for the native-call library's IDataObject (com.jniwrapper.win32.ole), written from the
 * project's callers.
 */
package com.jniwrapper.win32.ole;

import com.jniwrapper.UInt32;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.automation.types.VariantBool;
import com.jniwrapper.win32.com.ComException;
import com.jniwrapper.win32.ole.types.AdviceFlags;
import com.jniwrapper.win32.ole.types.DataDir;
import com.jniwrapper.win32.ole.types.FormatEtc;
import com.jniwrapper.win32.ole.types.StgMedium;

/**
 * The OLE data object (IDataObject), in the order of its virtual table.
 */
public interface IDataObject {

    HResult getData(FormatEtc formatEtc, StgMedium medium) throws ComException;

    void getDataHere(FormatEtc formatEtc, StgMedium medium) throws ComException;

    void queryGetData(FormatEtc formatEtc) throws ComException;

    FormatEtc getCanonicalFormatEtc(FormatEtc formatEtc) throws ComException;

    void setData(FormatEtc formatEtc, StgMedium medium, VariantBool release) throws ComException;

    IEnumFormatEtc enumFormatEtc(DataDir direction) throws ComException;

    UInt32 DAdvise(FormatEtc formatEtc, AdviceFlags flags, IAdviseSink sink) throws ComException;

    void DUnadvise(UInt32 connection) throws ComException;

    IEnumStatData enumDAdvise() throws ComException;
}
