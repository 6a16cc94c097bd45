package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt16;

public
class UTF16Char extends UInt16 {

    /**
     * Empty constructor
     */
    public UTF16Char() {
    }

    /**
     * Constructor that initializes new object with specified value.
     * @param init   Initial value to be set.
     */
    public UTF16Char(int init) {
        // init is an int; no range check against UInt16 happens here.
        super(new UInt16(init));
    }
}
