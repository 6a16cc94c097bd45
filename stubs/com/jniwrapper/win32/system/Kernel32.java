/*
 * Stand-in for the native-call library's Kernel32 (com.jniwrapper.win32.system), written from the
 * project's callers.
 */
package com.jniwrapper.win32.system;

import com.jniwrapper.Library;

/**
 * The kernel library, kernel32.
 */
public class Kernel32 extends Library {

    private static Kernel32 instance;

    private Kernel32() {
        super("kernel32");
    }

    public static synchronized Kernel32 getInstance() {
        if (instance == null) {
            instance = new Kernel32();
        }
        return instance;
    }
}
