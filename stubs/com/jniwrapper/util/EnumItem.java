/*
 * Stand-in for the native-call library's EnumItem (com.jniwrapper.util), written from the
 * project's callers.
 */
package com.jniwrapper.util;

/**
 * A typed integer constant.
 */
public class EnumItem {

    private final int value;

    protected EnumItem(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
