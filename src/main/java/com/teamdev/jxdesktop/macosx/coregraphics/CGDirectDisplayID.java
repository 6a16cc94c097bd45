package com.teamdev.jxdesktop.macosx.coregraphics;

import com.jniwrapper.UInt32;

/**
 * CoreGraphics <code>CGDirectDisplayID</code>: the number of a display.
 */
public class CGDirectDisplayID extends UInt32 {
}
