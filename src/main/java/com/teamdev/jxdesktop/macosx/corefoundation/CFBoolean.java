/*
 * Returns the Core Foundation true or false constant by reading the exported variable
 * kCFBooleanTrue or kCFBooleanFalse into a new CFBooleanRef on each call.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.teamdev.jxdesktop.macosx.framework.CoreFoundation;

public class CFBoolean {

    public static CFBooleanRef getCFBoolean(boolean aBoolean) {
        final CFBooleanRef res = new CFBooleanRef();
        final String name = aBoolean ? "kCFBooleanTrue" : "kCFBooleanFalse";
        CoreFoundation.getInstance().getVariable(name, res);
        return res;
    }
}
