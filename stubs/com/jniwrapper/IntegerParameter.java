/*
 * Stand-in for the native-call library's IntegerParameter (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

/**
 * An integer of a fixed width in native memory. Unsigned types read zero-extended, and every
 * type truncates to its width on write. Equal values are equal parameters.
 */
public abstract class IntegerParameter extends Parameter {

    private final int width;
    private final boolean signed;

    protected IntegerParameter(int width, boolean signed, long value) {
        this.width = width;
        this.signed = signed;
        setValue(value);
    }

    public int getLength() {
        return width;
    }

    /**
     * Returns the value, sign- or zero-extended to a long.
     */
    public long getValue() {
        com.sun.jna.Pointer m = memory();
        long v;
        switch (width) {
            case 1: v = m.getByte(0); break;
            case 2: v = m.getShort(0); break;
            case 4: v = m.getInt(0); break;
            default: return m.getLong(0);
        }
        return signed ? v : v & (-1L >>> (64 - 8 * width));
    }

    /**
     * Sets the value, keeping its low bytes.
     */
    public void setValue(long value) {
        com.sun.jna.Pointer m = memory();
        switch (width) {
            case 1: m.setByte(0, (byte) value); break;
            case 2: m.setShort(0, (short) value); break;
            case 4: m.setInt(0, (int) value); break;
            default: m.setLong(0, value);
        }
    }

    protected Object toNative() {
        return Long.valueOf(getValue());
    }

    protected void fromNative(Object value) {
        setValue(((Number) value).longValue());
    }

    public boolean equals(Object o) {
        return o instanceof IntegerParameter && ((IntegerParameter) o).getValue() == getValue();
    }

    public int hashCode() {
        long v = getValue();
        return (int) (v ^ (v >>> 32));
    }

    public String toString() {
        return String.valueOf(getValue());
    }
}
