/*
 * Stand-in for the native-call library's Logger (com.jniwrapper.util), written from the project's
 * callers.
 */
package com.jniwrapper.util;

/**
 * Error logging to standard error.
 */
public class Logger {

    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    public static Logger getInstance(Class owner) {
        return new Logger(owner.getName());
    }

    public void error(String message) {
        System.err.println("ERROR " + name + ": " + message);
    }
}
