/*
 * Stand-in for the native-call library's MemoryAllocationAttributes (com.jniwrapper.win32.system),
 * written from the project's callers.
 */
package com.jniwrapper.win32.system;

import com.jniwrapper.util.EnumItem;

/**
 * GlobalAlloc flags.
 */
public class MemoryAllocationAttributes extends EnumItem {

    /** GMEM_MOVEABLE | GMEM_ZEROINIT. */
    public static final MemoryAllocationAttributes LHND = new MemoryAllocationAttributes(0x42);

    private MemoryAllocationAttributes(int value) {
        super(value);
    }
}
