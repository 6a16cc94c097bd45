package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt32;

public
class UnicodeScalarValue extends UInt32 {

    /**
     * Empty constructor
     */
    public UnicodeScalarValue() {
    }

    /**
     * UnicodeScalarValue constructor used to initialize 32 bit value with specified
     * value
     * @param init   Initial value for 32 bit value
     */
    public UnicodeScalarValue(long init) {
        // init is a long so values above Integer.MAX_VALUE stay positive.
        super(new UInt32(init));
    }
}
