/*
 * Stand-in for the native-call library's VariantBool (com.jniwrapper.win32.automation.types),
 * written from the project's callers.
 */
package com.jniwrapper.win32.automation.types;

import com.jniwrapper.Int16;

/**
 * A VARIANT_BOOL: any non-zero value is true.
 */
public class VariantBool extends Int16 {

    public VariantBool() {
    }

    public VariantBool(boolean value) {
        super(value ? -1 : 0);
    }

    public boolean getBooleanValue() {
        return getValue() != 0;
    }
}
