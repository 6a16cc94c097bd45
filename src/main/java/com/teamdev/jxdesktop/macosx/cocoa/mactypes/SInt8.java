package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int8;

/**
 * Adds only constructors to Int8; all other behavior is inherited.
 */
public
class SInt8 extends Int8 {
    /**
     * Empty constructor
     */
    public SInt8() {
    }

    /**
     * Constructor used to initialize SInt8 with specified value
     * @param init   Initial value for SInt8
     */
    public SInt8(byte init) {
        super(new Int8(init));
    }
}
