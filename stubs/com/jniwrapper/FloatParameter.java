/*
 * Stand-in for the native-call library's FloatParameter (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

/**
 * A floating point value in native memory.
 */
public abstract class FloatParameter extends Parameter {

    public abstract double getValue();

    public abstract void setValue(double value);

    protected Object toNative() {
        return Double.valueOf(getValue());
    }

    protected void fromNative(Object value) {
        setValue(((Number) value).doubleValue());
    }

    public boolean equals(Object o) {
        return o instanceof FloatParameter && ((FloatParameter) o).getValue() == getValue();
    }

    public int hashCode() {
        return Double.valueOf(getValue()).hashCode();
    }

    public String toString() {
        return String.valueOf(getValue());
    }
}
