package com.teamdev.jxdesktop.macosx.cocoa.nsapplication;

import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.CClass;
import com.teamdev.jxdesktop.macosx.cocoa.Id;
import com.teamdev.jxdesktop.macosx.cocoa.Sel;
import com.teamdev.jxdesktop.macosx.cocoa.nsobject.NSObject;

/**
 * Wrapper for the Objective-C NSApplication class.
 */
public class NSApplication extends NSObject {
    static final CClass CLASSID = new CClass("NSApplication");

    /**
     * Wraps the application object at the reference.
     */
    public NSApplication(Pointer.Void instance) {
        super(instance);
    }

    /**
     * Returns this process's application object.
     */
    public static NSApplication sharedApplication() {
        return new NSApplication(
                (Id) Sel.getFunction("sharedApplication").invoke(CLASSID, Id.class));
    }

    /**
     * Returns the id of the application's connection to the window server.
     */
    public Int contextID() {
        return (Int) Sel.getFunction("contextID").invoke(this, Int.class);
    }
}
