package com.teamdev.jxdesktop.macosx.cocoa.nsopengl;

import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;
import com.teamdev.jxdesktop.macosx.cocoa.Id;
import com.teamdev.jxdesktop.macosx.cocoa.Sel;
import com.teamdev.jxdesktop.macosx.cocoa.nsobject.NSObject;

/**
 * Wrapper for the Objective-C NSOpenGLPixelFormat class.
 */
public class NSOpenGLPixelFormat extends NSObject {

    /**
     * Wraps the pixel format at the reference.
     */
    public NSOpenGLPixelFormat(Pointer.Void instance) {
        super(instance);
    }

    /**
     * Initializes the pixel format from the attribute list, whose last entry is 0; returns it,
     * or nil when no renderer offers such a format.
     */
    public Id initWithAttributes(NSOpenGLPixelFormatAttribute[] attributes) {
        return (Id) Sel.getFunction("initWithAttributes:").invoke(this, Id.class, new Object[]{
                new Pointer(new PrimitiveArray(attributes))
        });
    }
}
