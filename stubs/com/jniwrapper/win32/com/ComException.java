/*
 * Stand-in for the native-call library's ComException (com.jniwrapper.win32.com), written from
 * the project's callers.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.win32.HResult;

/**
 * A COM result code as an exception. Thrown from a Java COM server's method, it becomes that
 * method's result.
 */
public class ComException extends RuntimeException {

    private final int hresult;

    public ComException(int hresult) {
        super(String.format("COM error 0x%08X", hresult));
        this.hresult = hresult;
    }

    public int getHResult() {
        return hresult;
    }

    /**
     * Throws when the result is a failure.
     */
    public static void checkResult(HResult result) {
        if (result.getValue() < 0) {
            throw new ComException((int) result.getValue());
        }
    }
}
