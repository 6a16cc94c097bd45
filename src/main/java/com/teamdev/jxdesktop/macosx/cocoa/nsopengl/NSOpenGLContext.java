package com.teamdev.jxdesktop.macosx.cocoa.nsopengl;

import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.Id;
import com.teamdev.jxdesktop.macosx.cocoa.Sel;
import com.teamdev.jxdesktop.macosx.cocoa.nsobject.NSObject;

/**
 * Wrapper for the Objective-C NSOpenGLContext class: an OpenGL context and the drawable it draws
 * to.
 */
public class NSOpenGLContext extends NSObject {

    /**
     * Wraps the context at the reference.
     */
    public NSOpenGLContext(Pointer.Void instance) {
        super(instance);
    }

    /**
     * Initializes the context with the pixel format, sharing the objects of shareContext (null
     * for none); returns it, or nil when it cannot be made.
     */
    public Id initWithFormat_shareContext(NSOpenGLPixelFormat format, NSOpenGLContext shareContext) {
        return (Id) Sel.getFunction("initWithFormat:shareContext:").invoke(this, Id.class,
                new Object[]{format, shareContext});
    }

    /**
     * Makes this the current context of the calling thread: the OpenGL calls act on it.
     */
    public void makeCurrentContext() {
        Sel.getFunction("makeCurrentContext").invoke(this);
    }

    /**
     * Makes the whole display of the pixel format's full-screen mask this context's drawable.
     */
    public void setFullScreen() {
        Sel.getFunction("setFullScreen").invoke(this);
    }

    /**
     * Detaches the context from its drawable.
     */
    public void clearDrawable() {
        Sel.getFunction("clearDrawable").invoke(this);
    }
}
