package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt8;

public
class UTF8Char extends UInt8 {

    /**
     * Empty constructor
     */
    public UTF8Char() {
    }

    /**
     * Constructor that initializes new object with specified value.
     * @param init   Initial value to be set.
     */
    public UTF8Char(short init) {
        // init is a short so values 128 to 255 need no negative byte.
        super(new UInt8(init));
    }
}
