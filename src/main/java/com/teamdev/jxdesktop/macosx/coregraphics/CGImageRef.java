package com.teamdev.jxdesktop.macosx.coregraphics;

import com.jniwrapper.Pointer;

/**
 * Typed handle to a CoreGraphics image, passed to the CGImage functions.
 */
public class CGImageRef extends Pointer.Void {
}
