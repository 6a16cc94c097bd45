/*
 * Stand-in for the native-call library's IClassFactory (com.jniwrapper.win32.com), written from
 * the project's callers.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.IID;

/**
 * Creates COM objects.
 */
public interface IClassFactory {

    /**
     * Creates an object and stores its interface iid, with one reference, into result.
     */
    void createInstance(IUnknownImpl outer, IID iid, IUnknownImpl result);
}
