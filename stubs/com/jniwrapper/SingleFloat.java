/*
 * Stand-in for the native-call library's SingleFloat (com.jniwrapper), written from the project's
 * callers.
 */
package com.jniwrapper;

/**
 * A C float.
 */
public class SingleFloat extends AbstractFloat {

    public SingleFloat() {
    }

    public SingleFloat(double value) {
        setValue(value);
    }

    public SingleFloat(FloatParameter value) {
        this(value.getValue());
    }

    public int getLength() {
        return 4;
    }

    public double getValue() {
        return memory().getFloat(0);
    }

    public void setValue(double value) {
        memory().setFloat(0, (float) value);
    }
}
