/*
 * Stand-in for the native-call library's JNIWrapperException (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

/**
 * A failure of a native call.
 */
public class JNIWrapperException extends RuntimeException {

    public JNIWrapperException(String message) {
        super(message);
    }
}
