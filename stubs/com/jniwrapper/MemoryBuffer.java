/*
 * Stand-in for the native-call library's MemoryBuffer (com.jniwrapper), written from the project's
 * callers.
 */
package com.jniwrapper;

/**
 * A block of native memory, owned by Java or a view over foreign memory.
 */
public class MemoryBuffer {

    private final com.sun.jna.Pointer block;
    private final int length;

    MemoryBuffer(com.sun.jna.Pointer block, int length) {
        this.block = block;
        this.length = length;
    }

    /**
     * The native address of the block.
     */
    public long getHandle() {
        return com.sun.jna.Pointer.nativeValue(block);
    }

    public int getLength() {
        return length;
    }

    /**
     * Copies length bytes from offset of the block into dst at dstOffset.
     */
    public void readByteArray(int offset, byte[] dst, int dstOffset, int length) {
        block.read(offset, dst, dstOffset, length);
    }
}
