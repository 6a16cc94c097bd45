/*
 * Stand-in for the native-call library's Library (com.jniwrapper), written from the project's
 * callers: a library resolves by name to a table of the host stand-in (package host).
 */
package com.jniwrapper;

import host.Host;

/**
 * A native library, by short name ("user32") or by path (a Mac OS X framework).
 */
public class Library {

    private final String name;

    public Library(String name) {
        if (!Host.hasLibrary(name)) {
            throw new UnsatisfiedLinkError("Library not found: " + name);
        }
        this.name = name;
    }

    /**
     * Returns the named function; it is resolved when called.
     */
    public Function getFunction(String functionName) {
        return new Function(name, functionName);
    }

    /**
     * Reads the value stored in an exported variable into out.
     */
    public void getVariable(String variableName, Parameter out) {
        out.fromNative(Host.function(name, variableName).call(new Object[0]));
    }
}
