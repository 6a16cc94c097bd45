/*
 * Stand-in for the native-call library's Callback (com.jniwrapper), written from the project's
 * callers.
 */
package com.jniwrapper;

import host.Host;
import host.NativeFunction;

/**
 * A Java function that native code calls through an address. When called, the registered
 * argument objects are filled from the C arguments, callback() runs, and the value it left in the
 * return value object is handed back.
 */
public abstract class Callback extends Parameter {

    private Parameter[] arguments = new Parameter[0];
    private Parameter returnValue;
    private long address;

    protected void init(Parameter[] arguments, Parameter returnValue) {
        this.arguments = arguments;
        this.returnValue = returnValue;
    }

    /**
     * Runs when native code calls this callback.
     */
    public abstract void callback();

    public int getLength() {
        return com.sun.jna.Native.POINTER_SIZE;
    }

    protected synchronized Object toNative() {
        if (address == 0) {
            address = Host.addCallback(new NativeFunction() {
                public Object call(Object[] args) {
                    synchronized (Callback.this) {
                        for (int i = 0; i < arguments.length && i < args.length; i++) {
                            arguments[i].fromNative(args[i]);
                        }
                        callback();
                        return returnValue == null ? null : returnValue.toNative();
                    }
                }
            });
        }
        return Long.valueOf(address);
    }
}
