/*
 * Releases Core Foundation objects through one lazily created instance, which looks up the native
 * CFRelease function by name from the shared CoreFoundation wrapper on every call.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.Function;
import com.teamdev.jxdesktop.macosx.framework.CoreFoundation;

public class CFType {
    private static final String CFRelease = "CFRelease";

    private static CFType instance;

    public static CFType getInstance() {
        if (instance == null) {
            instance = new CFType();
        }
        return instance;
    }

    private CFType() {
    }

    private Function getFunction(String name) {
        return CoreFoundation.getInstance().getFunction(name);
    }

    public void release(CFTypeRef object) {
        // The first invoke argument is the return holder, null because no result is read.
        getFunction(CFRelease).invoke(null, object);
    }
}
