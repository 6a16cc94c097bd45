package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt8;

public
class Style extends UInt8 {

    /**
     * Empty constructor
     */
    public Style() {
    }

    /**
     * Constructor that initializes new object with specified value.
     * @param init   Initial value to be set.
     */
    public Style(short init) {
        // init is a short; no range check against UInt8 happens here.
        super(new UInt8(init));
    }
}
