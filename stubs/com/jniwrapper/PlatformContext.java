/*
 * Stand-in for the native-call library's PlatformContext (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

/**
 * The word size of this process.
 */
public class PlatformContext {

    public static boolean isX64() {
        return com.sun.jna.Native.POINTER_SIZE == 8;
    }

    public static boolean isX32() {
        return com.sun.jna.Native.POINTER_SIZE == 4;
    }
}
