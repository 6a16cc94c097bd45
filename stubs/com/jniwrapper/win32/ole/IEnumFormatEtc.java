/*
 * Stand-in for the native-call library's IEnumFormatEtc (com.jniwrapper.win32.ole), written from
 * the project's callers.
 */
package com.jniwrapper.win32.ole;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.com.ComException;

/**
 * The enumerator of a data object's formats (IEnumFORMATETC), in the order of its virtual table.
 */
public interface IEnumFormatEtc {

    /**
     * Fills up to celt entries of the caller's FORMATETC array; S_FALSE when fewer are left.
     */
    HResult next(Int32 celt, ComplexArray formats, Int32 fetched) throws ComException;

    void skip(Int32 celt) throws ComException;

    void reset() throws ComException;

    IEnumFormatEtc invokeClone() throws ComException;
}
