package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt16;

public
class UniChar extends UInt16 {

    /**
     * Empty constructor
     */
    public UniChar() {
    }

    /**
     * Constructor that initializes new object with specified value.
     * @param init   Initial value to be set.
     */
    public UniChar(int init) {
        // init is an int so values up to 65535 pass without a cast.
        super(new UInt16(init));
    }
}
