/*
 * Stand-in for the native-call library's Bool (com.jniwrapper), written from the project's
 * callers.
 */
package com.jniwrapper;

import host.Host;

/**
 * A boolean: the 4-byte BOOL on Windows, the 1-byte Boolean elsewhere.
 */
public class Bool extends Parameter {

    private final int width = Host.isWindows() ? 4 : 1;

    public Bool() {
    }

    public Bool(boolean value) {
        setValue(value);
    }

    public int getLength() {
        return width;
    }

    public boolean getValue() {
        return width == 4 ? memory().getInt(0) != 0 : memory().getByte(0) != 0;
    }

    public void setValue(boolean value) {
        if (width == 4) {
            memory().setInt(0, value ? 1 : 0);
        } else {
            memory().setByte(0, (byte) (value ? 1 : 0));
        }
    }

    protected Object toNative() {
        return Long.valueOf(getValue() ? 1 : 0);
    }

    protected void fromNative(Object value) {
        long v = ((Number) value).longValue();
        setValue((width == 4 ? (int) v : (byte) v) != 0);
    }

    public String toString() {
        return String.valueOf(getValue());
    }
}
