/*
 * Unsigned integer value for launch options; the long constructor first wraps the value in a new
 * UInt.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsworkspace;

import com.jniwrapper.UInt;

public class NSWorkspaceLaunchOptions extends UInt {
    public NSWorkspaceLaunchOptions() {
        super();
    }
    public NSWorkspaceLaunchOptions(long value) {
        super(new UInt(value));
    }
    
}
