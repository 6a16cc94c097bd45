package com.teamdev.jxdesktop.macosx.cocoa;

/**
 * An Objective-C class object, the receiver of class messages; nil when the runtime has no class
 * of that name.
 */
public class CClass extends Id {

    /**
     * Looks the class up by name (objc_getClass).
     */
    public CClass(String className) {
        Sel.runtime("objc_getClass").invoke(this, new com.jniwrapper.Str(className));
    }
}
