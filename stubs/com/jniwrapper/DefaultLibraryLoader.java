/*
 * Stand-in for the native-call library's DefaultLibraryLoader (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

/**
 * Loads a JNI library from java.library.path.
 */
public class DefaultLibraryLoader implements LibraryLoader {

    private static final DefaultLibraryLoader INSTANCE = new DefaultLibraryLoader();

    public static DefaultLibraryLoader getInstance() {
        return INSTANCE;
    }

    public void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
