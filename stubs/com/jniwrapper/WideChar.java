/*
 * Stand-in for the native-call library's WideChar (com.jniwrapper), written from the project's
 * callers.
 */
package com.jniwrapper;

/**
 * A UTF-16 code unit.
 */
public class WideChar extends Parameter {

    public int getLength() {
        return 2;
    }

    public char getValue() {
        return (char) memory().getShort(0);
    }
}
