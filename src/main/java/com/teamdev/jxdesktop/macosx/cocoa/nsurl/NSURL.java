package com.teamdev.jxdesktop.macosx.cocoa.nsurl;

import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.Id;
import com.teamdev.jxdesktop.macosx.cocoa.Sel;
import com.teamdev.jxdesktop.macosx.cocoa.nsobject.NSObject;

/**
 * Wrapper for the Objective-C NSURL class.
 */
public class NSURL extends NSObject {

    /**
     * Wraps the URL at the reference.
     */
    public NSURL(Pointer.Void instance) {
        super(instance);
    }

    /**
     * Returns the NSString path of a file URL.
     */
    public Id path() {
        return (Id) Sel.getFunction("path").invoke(this, Id.class);
    }
}
