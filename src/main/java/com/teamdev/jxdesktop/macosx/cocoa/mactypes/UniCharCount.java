package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt32;

public
class UniCharCount extends UInt32 {

    /**
     * Empty constructor
     */
    public UniCharCount() {
    }

    /**
     * UniCharCount constructor used to initialize 32 bit value with specified
     * value
     * @param init   Initial value for 32 bit value
     */
    public UniCharCount(long init) {
        // init is a long so counts above Integer.MAX_VALUE can be passed as positive.
        super(new UInt32(init));
    }
}
