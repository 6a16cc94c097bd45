package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt32;

public
class UnsignedFixed extends UInt32 {

    /**
     * Empty constructor
     */
    public UnsignedFixed() {
    }

    /**
     * Constructor that initializes new UInt32 object with specified value.
     * @param init   Initial value to be set.
     */
    public UnsignedFixed(long init) {
        // init is a long so values above Integer.MAX_VALUE stay positive.
        super(new UInt32(init));
    }
}
