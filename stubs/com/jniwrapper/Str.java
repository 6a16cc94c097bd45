/*
 * Stand-in for the native-call library's Str (com.jniwrapper), written from the project's
 * callers.
 */
package com.jniwrapper;

/**
 * The platform's narrow zero-terminated string (char*), in UTF-8.
 */
public class Str extends ZeroTerminatedString {

    private static final java.nio.charset.Charset UTF8 = java.nio.charset.Charset.forName("UTF-8");

    public Str(String value) {
        super(1, value, 0);
    }

    protected byte[] encode(String value) {
        return value.getBytes(UTF8);
    }

    protected String decode(byte[] data) {
        return new String(data, UTF8);
    }
}
