/*
 * Stand-in for the native-call library's ExternalStringPointer (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

import host.Host;

/**
 * A pointer-sized field holding the address of a zero-terminated string that Java does not own.
 */
public class ExternalStringPointer extends Parameter {

    private final boolean unicode;

    public ExternalStringPointer(boolean unicode) {
        this.unicode = unicode;
    }

    public int getLength() {
        return com.sun.jna.Native.POINTER_SIZE;
    }

    public long getValue() {
        return memory().getLong(0);
    }

    public void setValue(long address) {
        memory().setLong(0, address);
    }

    public boolean isNull() {
        return getValue() == 0;
    }

    /**
     * Reads the string at the held address; null when the address is null.
     */
    public String readString() {
        if (isNull()) {
            return null;
        }
        com.sun.jna.Pointer at = new com.sun.jna.Pointer(getValue());
        return unicode ? Host.wideString(getValue()) : at.getString(0, Host.ansiCharset().name());
    }

    protected Object toNative() {
        return Long.valueOf(getValue());
    }

    protected void fromNative(Object value) {
        setValue(((Number) value).longValue());
    }
}
