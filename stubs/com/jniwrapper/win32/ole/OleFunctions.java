/*
 * Stand-in for the native-call library's OleFunctions (com.jniwrapper.win32.ole), written from the
 * project's callers.
 */
package com.jniwrapper.win32.ole;

import com.jniwrapper.Library;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.com.ComException;

/**
 * The OLE library, ole32.
 */
public class OleFunctions extends Library {

    private static OleFunctions instance;

    private OleFunctions() {
        super("ole32");
    }

    public static synchronized OleFunctions getInstance() {
        if (instance == null) {
            instance = new OleFunctions();
        }
        return instance;
    }

    /**
     * Initialises OLE on the calling thread (OleInitialize).
     */
    public static void oleInitialize() {
        HResult result = new HResult();
        getInstance().getFunction("OleInitialize").invoke(result, new Pointer.Void());
        ComException.checkResult(result);
    }

    /**
     * Uninitialises OLE on the calling thread (OleUninitialize).
     */
    public static void oleUninitialize() {
        getInstance().getFunction("OleUninitialize").invoke(null);
    }
}
