/*
 * Stand-in for the native-call library's IID (com.jniwrapper.win32.com.types), written from the
 * project's callers.
 */
package com.jniwrapper.win32.com.types;

/**
 * A GUID naming a COM interface; same layout as CLSID.
 */
public class IID extends CLSID {

    public IID() {
    }

    private IID(String guid) {
        super(guid);
    }

    public static IID create(String guid) {
        return new IID(guid);
    }
}
