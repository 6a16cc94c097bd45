/*
 * Stand-in for the native-call library's Function (com.jniwrapper), written from the project's
 * callers: it puts each argument into its C form, calls the host stand-in's function and stores
 * the result.
 */
package com.jniwrapper;

import host.Host;

/**
 * A function of a native library.
 */
public class Function {

    private final String library;
    private final String name;
    private final long address;

    Function(String library, String name) {
        this.library = library;
        this.name = name;
        this.address = 0;
    }

    /**
     * The function at a native address (a COM method, a window procedure).
     */
    public Function(long address) {
        this.library = null;
        this.name = null;
        this.address = address;
    }

    /**
     * Calls the function: integers, handles and Pointer.Void by value, a Pointer as the address
     * of its referent, structures by value, strings by address. The result is stored into
     * returnValue unless it is null.
     *
     * @return returnValue
     */
    public Parameter invoke(Parameter returnValue, Parameter... args) {
        Object[] cArgs = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            cArgs[i] = args[i] == null ? Long.valueOf(0) : args[i].toNative();
        }
        Object result = library == null ? Host.callback(address, cArgs)
                : Host.function(library, name).call(cArgs);
        if (returnValue != null) {
            returnValue.fromNative(result);
        }
        return returnValue;
    }

    public String toString() {
        return library == null ? "0x" + Long.toHexString(address) : library + "!" + name;
    }
}
