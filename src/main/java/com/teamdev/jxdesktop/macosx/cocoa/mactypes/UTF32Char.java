package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt32;

public
class UTF32Char extends UInt32 {

    /**
     * Empty constructor
     */
    public UTF32Char() {
    }

    /**
     * Constructor that initializes new object with specified value.
     * @param init   Initial value to be set.
     */
    public UTF32Char(long init) {
        // init is a long so unsigned values above Integer.MAX_VALUE can be passed.
        super(new UInt32(init));
    }
}
