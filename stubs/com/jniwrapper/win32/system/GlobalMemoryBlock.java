/*
 * Stand-in for the native-call library's GlobalMemoryBlock (com.jniwrapper.win32.system), written
 * from the project's callers.
 */
package com.jniwrapper.win32.system;

import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;

/**
 * A global memory handle (HGLOBAL) allocated with GlobalAlloc.
 */
public class GlobalMemoryBlock extends Pointer.Void {

    public GlobalMemoryBlock(int size, MemoryAllocationAttributes attributes) {
        Kernel32.getInstance().getFunction("GlobalAlloc").invoke(this, new UInt32(attributes.getValue()),
                new Pointer.Void(size));
    }

    /**
     * Locks the block and returns its address (GlobalLock).
     */
    public Pointer.Void lock() {
        Pointer.Void address = new Pointer.Void();
        Kernel32.getInstance().getFunction("GlobalLock").invoke(address, this);
        return address;
    }

    public void unlock() {
        Kernel32.getInstance().getFunction("GlobalUnlock").invoke(null, this);
    }
}
