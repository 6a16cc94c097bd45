package com.teamdev.jxdesktop.macosx.corefoundation;

import com.teamdev.jxdesktop.macosx.cocoa.mactypes.SInt32;

/**
 * CFIndex is an index or count value passed to and returned from CoreFoundation functions.
 */
public class CFIndex extends SInt32 {
    /**
     * Used as an out parameter that native calls fill in.
     */
    public CFIndex() {
        super();
    }

    public CFIndex(int value) {
        super(value);
    }
}
