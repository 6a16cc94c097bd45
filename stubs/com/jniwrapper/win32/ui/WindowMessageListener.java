/*
 * Stand-in for the native-call library's WindowMessageListener (com.jniwrapper.win32.ui), written
 * from the project's callers.
 */
package com.jniwrapper.win32.ui;

/**
 * Is offered each message of a subclassed window.
 */
public interface WindowMessageListener {

    /**
     * True when the listener handles the message itself.
     */
    boolean canHandle(WindowMessage message, boolean unicode);

    /**
     * Handles the message and returns its result (LRESULT).
     */
    int handle(WindowMessage message);
}
