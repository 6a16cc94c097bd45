package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int8;

/**
 * Same shape as SInt8: an Int8 subclass adding only constructors.
 */
public
class SignedByte extends Int8 {
    /**
     * Empty constructor
     */
    public SignedByte() {
    }

    /**
     * Constructor used to initialize SignedByte with specified value
     * @param init   Initial value for SignedByte
     */
    public SignedByte(byte init) {
        super(new Int8(init));
    }
}
