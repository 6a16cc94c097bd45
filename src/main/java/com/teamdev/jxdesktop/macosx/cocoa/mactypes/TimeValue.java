package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int32;

/**
 * Int32 subclass adding only constructors; compare TimeValue64, built on Int64.
 */
public
class TimeValue extends Int32 {

    /**
     * Empty constructor
     */
    public TimeValue() {
    }

    /**
     * Constructor that initializes new object with specified value.
     * @param init   Initial value to be set.
     */
    public TimeValue(int init) {
        super(new Int32(init));
    }
}
