/*
 * Stand-in for the native-call library's DoubleFloat (com.jniwrapper), written from the project's
 * callers.
 */
package com.jniwrapper;

/**
 * A C double.
 */
public class DoubleFloat extends AbstractFloat {

    public DoubleFloat() {
    }

    public DoubleFloat(double value) {
        setValue(value);
    }

    public DoubleFloat(FloatParameter value) {
        this(value.getValue());
    }

    public int getLength() {
        return 8;
    }

    public double getValue() {
        return memory().getDouble(0);
    }

    public void setValue(double value) {
        memory().setDouble(0, value);
    }
}
