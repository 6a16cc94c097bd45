/*
 * Stand-in for the native-call library's ZeroTerminatedString (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

/**
 * An inline, zero-terminated character buffer. With a maximum length the capacity is fixed at
 * that many characters, terminator included; without one the buffer fits the value. Passed to a
 * function, the buffer's address is passed.
 */
public abstract class ZeroTerminatedString extends Parameter implements StringParameter {

    private final int charSize;
    private final boolean fixed;
    private int capacity;

    protected ZeroTerminatedString(int charSize, String value, int maxLength) {
        this.charSize = charSize;
        this.fixed = maxLength > 0;
        this.capacity = fixed ? maxLength : (value == null ? 0 : value.length()) + 1;
        setValue(value == null ? "" : value);
    }

    public int getLength() {
        return capacity * charSize;
    }

    protected int getAlignment() {
        return charSize;
    }

    /** Encodes the characters, without a terminator. */
    protected abstract byte[] encode(String value);

    /** Decodes the characters before the terminator. */
    protected abstract String decode(byte[] data);

    public String getValue() {
        byte[] data = getBytes();
        int end = 0;
        while (end + charSize <= data.length && !isTerminator(data, end)) {
            end += charSize;
        }
        byte[] chars = new byte[end];
        System.arraycopy(data, 0, chars, 0, end);
        return decode(chars);
    }

    private boolean isTerminator(byte[] data, int at) {
        for (int i = 0; i < charSize; i++) {
            if (data[at + i] != 0) {
                return false;
            }
        }
        return true;
    }

    public void setValue(String value) {
        byte[] chars = encode(value);
        int needed = chars.length / charSize + 1;
        if (!fixed && needed > capacity) {
            capacity = needed;
            memory = null;
        }
        byte[] data = new byte[getLength()];
        System.arraycopy(chars, 0, data, 0, Math.min(chars.length, data.length - charSize));
        memory().write(0, data, 0, data.length);
    }

    public String toString() {
        return getValue();
    }
}
