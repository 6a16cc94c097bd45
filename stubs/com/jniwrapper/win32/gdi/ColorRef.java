/*
 * Stand-in for the native-call library's ColorRef (com.jniwrapper.win32.gdi), written from the
 * project's callers.
 */
package com.jniwrapper.win32.gdi;

import com.jniwrapper.UInt32;

import java.awt.Color;

/**
 * A COLORREF, 0x00BBGGRR.
 */
public class ColorRef extends UInt32 {

    public ColorRef() {
    }

    public ColorRef(Color color) {
        super(color.getBlue() << 16 | color.getGreen() << 8 | color.getRed());
    }
}
