package com.teamdev.jxdesktop.macosx.coregraphics;

import com.jniwrapper.UInt32;

/**
 * CoreGraphics <code>CGOpenGLDisplayMask</code>: a set of displays, one bit a display, as
 * OpenGL pixel formats take it.
 */
public class CGOpenGLDisplayMask extends UInt32 {
}
