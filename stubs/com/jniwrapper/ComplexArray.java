/*
 * Stand-in for the native-call library's ComplexArray (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

/**
 * A contiguous array of structures shaped like a prototype; elements are live views.
 */
public class ComplexArray extends PrimitiveArray {

    public ComplexArray(Parameter prototype, int count) {
        super(copies(prototype, count));
    }

    private static Parameter[] copies(Parameter prototype, int count) {
        Parameter[] items = new Parameter[count];
        for (int i = 0; i < count; i++) {
            items[i] = (Parameter) prototype.clone();
        }
        return items;
    }
}
