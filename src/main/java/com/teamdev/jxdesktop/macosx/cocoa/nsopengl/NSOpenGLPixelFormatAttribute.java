package com.teamdev.jxdesktop.macosx.cocoa.nsopengl;

import com.jniwrapper.UInt32;

/**
 * An entry of the zero-terminated attribute list of an NSOpenGLPixelFormat: an attribute or the
 * value that follows it.
 */
public class NSOpenGLPixelFormatAttribute extends UInt32 {

    public NSOpenGLPixelFormatAttribute(long value) {
        super(value);
    }
}
