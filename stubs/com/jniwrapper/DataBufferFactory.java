/*
 * Stand-in for the native-call library's DataBufferFactory (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

/**
 * Hands out native memory blocks.
 */
public class DataBufferFactory {

    private static final DataBufferFactory INSTANCE = new DataBufferFactory();

    public static DataBufferFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A zeroed block of size bytes owned by Java, freed when unreachable.
     */
    public MemoryBuffer allocateMemoryBuffer(int size) {
        com.sun.jna.Memory block = new com.sun.jna.Memory(Math.max(size, 1));
        block.clear(Math.max(size, 1));
        return new MemoryBuffer(block, size);
    }

    /**
     * A view over size bytes of foreign memory at address.
     */
    public MemoryBuffer createExternMemoryBuffer(long address, int size) {
        return new MemoryBuffer(new com.sun.jna.Pointer(address), size);
    }
}
