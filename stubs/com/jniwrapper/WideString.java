/*
 * Stand-in for the native-call library's WideString (com.jniwrapper), written from the project's
 * callers.
 */
package com.jniwrapper;

import java.nio.charset.Charset;

/**
 * A zero-terminated UTF-16 string (WCHAR).
 */
public class WideString extends ZeroTerminatedString {

    private static final Charset UTF16 = Charset.forName("UTF-16LE");

    public WideString(String value) {
        this(value, 0);
    }

    public WideString(String value, int maxLength) {
        super(2, value, maxLength);
    }

    protected byte[] encode(String value) {
        return value.getBytes(UTF16);
    }

    protected String decode(byte[] data) {
        return new String(data, UTF16);
    }
}
