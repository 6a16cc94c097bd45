package com.teamdev.jxdesktop.macosx.cocoa.nsdictionary;

import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.Id;
import com.teamdev.jxdesktop.macosx.cocoa.Sel;
import com.teamdev.jxdesktop.macosx.cocoa.nsobject.NSObject;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;

/**
 * Wrapper for the Objective-C NSDictionary class.
 */
public class NSDictionary extends NSObject {

    /**
     * Wraps the dictionary at the reference.
     */
    public NSDictionary(Pointer.Void instance) {
        super(instance);
    }

    /**
     * Returns the value of the key, or nil.
     */
    public Id valueForKey(String key) {
        return (Id) Sel.getFunction("valueForKey:").invoke(this, Id.class, new Object[]{
                new NSString(key)
        });
    }
}
