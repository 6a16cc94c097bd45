/*
 * Stand-in for the native-call library's AnsiString (com.jniwrapper), written from the project's
 * callers.
 */
package com.jniwrapper;

import host.Host;

/**
 * A zero-terminated string of 8-bit characters in the system's ANSI character set.
 */
public class AnsiString extends ZeroTerminatedString {

    public AnsiString() {
        this("");
    }

    public AnsiString(String value) {
        this(value, 0);
    }

    public AnsiString(String value, int maxLength) {
        super(1, value, maxLength);
    }

    protected byte[] encode(String value) {
        return value.getBytes(Host.ansiCharset());
    }

    protected String decode(byte[] data) {
        return new String(data, Host.ansiCharset());
    }
}
