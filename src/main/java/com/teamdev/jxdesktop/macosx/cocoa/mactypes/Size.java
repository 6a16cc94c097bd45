package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int32;

/**
 * Int32 subclass adding only constructors; init takes a Java int.
 */
public
class Size extends Int32 {

    /**
     * Empty constructor
     */
    public Size() {
    }

    /**
     * Constructor that initializes new object with specified value.
     * @param init   Initial value to be set.
     */
    public Size(int init) {
        super(new Int32(init));
    }
}
