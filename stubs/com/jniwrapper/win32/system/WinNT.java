/*
 * Stand-in for the native-call library's WinNT (com.jniwrapper.win32.system), written from the
 * project's callers.
 */
package com.jniwrapper.win32.system;

import com.jniwrapper.Pointer;

/**
 * Memory functions of the kernel.
 */
public class WinNT {

    private WinNT() {
    }

    /**
     * Copies size bytes from source to destination (RtlMoveMemory).
     */
    public static void copyMemory(Pointer.Void destination, Pointer.Void source, int size) {
        Kernel32.getInstance().getFunction("RtlMoveMemory").invoke(null, destination, source,
                new Pointer.Void(size));
    }
}
