package com.teamdev.jxdesktop.macosx.coregraphics;

import com.jniwrapper.UInt32;

/**
 * CoreGraphics <code>CGWindowID</code>: the window server's number of a window.
 */
public class CGWindowID extends UInt32 {
    /**
     * No window (kCGNullWindowID).
     */
    public static final CGWindowID NULL_WINDOW_ID = new CGWindowID(0);

    public CGWindowID(long value) {
        super(value);
    }
}
