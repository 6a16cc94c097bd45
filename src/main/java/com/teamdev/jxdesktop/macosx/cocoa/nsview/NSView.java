package com.teamdev.jxdesktop.macosx.cocoa.nsview;

import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.nsobject.NSObject;

/**
 * Wrapper for the Objective-C NSView class.
 */
public class NSView extends NSObject {

    /**
     * Wraps the view at the reference.
     */
    public NSView(Pointer.Void instance) {
        super(instance);
    }
}
