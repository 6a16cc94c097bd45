/*
 * Stand-in for the native-call library's Parameter (com.jniwrapper), written from the project's
 * callers: every parameter is a view on native memory (JNA) that holds its C representation.
 */
package com.jniwrapper;

/**
 * Root of every value passed to native code. The value lives in native memory, so what native
 * code writes there is what Java reads back.
 */
public abstract class Parameter implements Cloneable {

    /** The native memory of this parameter; a view into its container when it is a member. */
    protected com.sun.jna.Pointer memory;

    /**
     * Returns the size of the C representation in bytes.
     */
    public abstract int getLength();

    /**
     * Returns the alignment of the C representation inside a structure.
     */
    protected int getAlignment() {
        return Math.min(Math.max(getLength(), 1), 8);
    }

    /**
     * Returns the native memory, allocating it on first use.
     */
    protected com.sun.jna.Pointer memory() {
        if (memory == null) {
            memory = new com.sun.jna.Memory(Math.max(getLength(), 1));
            memory.clear(Math.max(getLength(), 1));
        }
        return memory;
    }

    /**
     * Returns the address of this parameter's native memory.
     */
    protected long address() {
        return com.sun.jna.Pointer.nativeValue(memory());
    }

    /**
     * Makes this parameter a view on the given memory without copying (used for members and for
     * aliasing).
     */
    protected void attach(com.sun.jna.Pointer target) {
        memory = target;
    }

    /**
     * Moves this parameter onto the given memory, keeping its current value.
     */
    protected void rebase(com.sun.jna.Pointer target) {
        byte[] current = getBytes();
        target.write(0, current, 0, current.length);
        attach(target);
    }

    /**
     * Returns the C form of this parameter as a function argument: a Long for integers, handles
     * and addresses, a Double for floating point values, a copy of the memory for structures.
     */
    protected Object toNative() {
        return Long.valueOf(address());
    }

    /**
     * Stores a function's result, given in C form, into this parameter.
     */
    protected void fromNative(Object value) {
        throw new UnsupportedOperationException(getClass().getName() + " cannot hold a result");
    }

    /**
     * Returns a copy of the native bytes.
     */
    public byte[] getBytes() {
        return memory().getByteArray(0, getLength());
    }

    /**
     * Overwrites the native bytes from the source array, starting at the given offset of it.
     */
    public void read(byte[] source, int offset) {
        memory().write(0, source, offset, Math.min(getLength(), source.length - offset));
    }

    /**
     * Copies the parameter into a fresh one with its own native memory.
     */
    public Object clone() {
        try {
            Parameter copy = (Parameter) super.clone();
            copy.memory = null;
            copy.read(getBytes(), 0);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
