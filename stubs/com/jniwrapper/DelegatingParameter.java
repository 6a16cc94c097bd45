/*
 * Stand-in for the native-call library's DelegatingParameter (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

/**
 * A parameter whose native form, size and memory are those of its current delegate.
 */
public class DelegatingParameter extends Parameter {

    private Parameter delegate;

    public DelegatingParameter(Parameter delegate) {
        this.delegate = delegate;
    }

    public Parameter getValueObject() {
        return delegate;
    }

    /**
     * Swaps the delegate; the new one takes over the same memory slot.
     */
    public void setValueObject(Parameter value) {
        if (memory != null) {
            value.rebase(memory);
        }
        delegate = value;
    }

    public int getLength() {
        return delegate.getLength();
    }

    protected int getAlignment() {
        return delegate.getAlignment();
    }

    protected com.sun.jna.Pointer memory() {
        return delegate.memory();
    }

    protected void attach(com.sun.jna.Pointer target) {
        memory = target;
        delegate.attach(target);
    }

    protected void rebase(com.sun.jna.Pointer target) {
        memory = target;
        delegate.rebase(target);
    }

    protected Object toNative() {
        return delegate.toNative();
    }

    protected void fromNative(Object value) {
        delegate.fromNative(value);
    }
}
