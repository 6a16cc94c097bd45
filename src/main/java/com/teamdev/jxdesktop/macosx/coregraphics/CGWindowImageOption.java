package com.teamdev.jxdesktop.macosx.coregraphics;

import com.jniwrapper.UInt32;

/**
 * CoreGraphics <code>CGWindowImageOption</code>: how a window image is made.
 */
public class CGWindowImageOption extends UInt32 {
    /**
     * The windows with their framing effects (kCGWindowImageDefault).
     */
    public static final CGWindowImageOption DEFAULT = new CGWindowImageOption(0);

    public CGWindowImageOption(long value) {
        super(value);
    }
}
