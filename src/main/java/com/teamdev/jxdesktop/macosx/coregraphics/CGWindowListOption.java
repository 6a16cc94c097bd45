package com.teamdev.jxdesktop.macosx.coregraphics;

import com.jniwrapper.UInt32;

/**
 * CoreGraphics <code>CGWindowListOption</code>: which windows a window list or image takes.
 */
public class CGWindowListOption extends UInt32 {
    /**
     * The windows on screen (kCGWindowListOptionOnScreenOnly).
     */
    public static final CGWindowListOption ON_SCREEN_ONLY = new CGWindowListOption(1);

    public CGWindowListOption(long value) {
        super(value);
    }
}
