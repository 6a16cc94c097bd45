/*
 * Stand-in for the native-call library's IDropSourceImpl (com.jniwrapper.win32.ole.impl), written
 * from the project's callers.
 */
package com.jniwrapper.win32.ole.impl;

import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.IID;

/**
 * An IDropSource interface pointer.
 */
public class IDropSourceImpl extends IUnknownImpl {

    private static final IID IID_IDROPSOURCE = IID.create("{00000121-0000-0000-C000-000000000046}");

    public IID getIID() {
        return IID_IDROPSOURCE;
    }
}
