/*
 * Stand-in for the native-call library's StringParameter (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

/**
 * A parameter that holds a string.
 */
public interface StringParameter {

    String getValue();

    void setValue(String value);
}
