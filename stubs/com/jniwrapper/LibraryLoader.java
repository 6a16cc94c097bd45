/*
 * Stand-in for the native-call library's LibraryLoader (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

/**
 * Loads native libraries so that native methods bind.
 */
public interface LibraryLoader {

    void loadLibrary(String name);
}
