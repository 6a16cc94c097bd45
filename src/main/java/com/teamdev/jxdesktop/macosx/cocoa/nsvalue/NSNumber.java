package com.teamdev.jxdesktop.macosx.cocoa.nsvalue;

import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.Sel;
import com.teamdev.jxdesktop.macosx.cocoa.nsobject.NSObject;

/**
 * Wrapper for the Objective-C NSNumber class.
 */
public class NSNumber extends NSObject {

    /**
     * Wraps the number at the reference.
     */
    public NSNumber(Pointer.Void instance) {
        super(instance);
    }

    /**
     * Returns the value as an int.
     */
    public Int intValue() {
        return (Int) Sel.getFunction("intValue").invoke(this, Int.class);
    }
}
