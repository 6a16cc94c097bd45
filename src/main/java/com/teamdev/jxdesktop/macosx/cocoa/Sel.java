package com.teamdev.jxdesktop.macosx.cocoa;

import com.jniwrapper.Function;
import com.jniwrapper.Library;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Str;

/**
 * An Objective-C selector, registered by name, that sends its message to a receiver through
 * objc_msgSend and builds the result as the requested class (an integer, Bool, float, double,
 * structure such as NSPoint, or an Id). Float, double and structure results of up to 16 bytes come
 * back from objc_msgSend itself on the 64-bit ABI.
 */
public class Sel extends Pointer.Void {
    /** The Objective-C runtime, reached through the Foundation framework. */
    private static final Library RUNTIME =
            new Library("/System/Library/Frameworks/Foundation.framework/Foundation");

    static Function runtime(String name) {
        return RUNTIME.getFunction(name);
    }

    private Sel(String selectorName) {
        runtime("sel_registerName").invoke(this, new Str(selectorName));
    }

    /**
     * Returns the selector of the name, such as "openFile:withApplication:".
     */
    public static Sel getFunction(String selectorName) {
        return new Sel(selectorName);
    }

    /**
     * Sends the message with the arguments (parameters; null passes 0) and returns the result as
     * a new instance of returnType, or null when returnType is null.
     */
    public Object invoke(Pointer.Void receiver, Class returnType, Object[] args) {
        Parameter result = null;
        if (returnType != null) {
            try {
                result = (Parameter) returnType.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot create " + returnType.getName(), e);
            }
        }
        Parameter[] parameters = new Parameter[args.length + 2];
        parameters[0] = receiver;
        parameters[1] = this;
        System.arraycopy(args, 0, parameters, 2, args.length);
        runtime("objc_msgSend").invoke(result, parameters);
        return result;
    }

    /**
     * Sends the message without arguments; returns the result as a new instance of returnType.
     */
    public Object invoke(Pointer.Void receiver, Class returnType) {
        return invoke(receiver, returnType, new Object[0]);
    }

    /**
     * Sends the message with the arguments, ignoring any result.
     */
    public void invoke(Pointer.Void receiver, Object[] args) {
        invoke(receiver, null, args);
    }

    /**
     * Sends the message without arguments, ignoring any result.
     */
    public void invoke(Pointer.Void receiver) {
        invoke(receiver, null, new Object[0]);
    }
}
