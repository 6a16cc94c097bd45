/*
 * Stand-in for the native-call library's DDBitmap (com.jniwrapper.win32.gdi), written from the
 * project's callers.
 */
package com.jniwrapper.win32.gdi;

/**
 * A device-dependent bitmap handle; empty until a function stores one.
 */
public class DDBitmap extends Bitmap {

    public DDBitmap() {
    }
}
