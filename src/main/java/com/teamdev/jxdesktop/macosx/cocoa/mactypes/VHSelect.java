package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int8;

/**
 * Int8 subclass adding only constructors; init is a byte.
 */
public
class VHSelect extends Int8 {

    /**
     * Empty constructor
     */
    public VHSelect() {
    }

    /**
     * Constructor that initializes new object with specified value.
     * @param init   Initial value to be set.
     */
    public VHSelect(byte init) {
        super(new Int8(init));
    }
}
