package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int64;

/**
 * Int64 subclass adding only constructors; init is a long.
 */
public
class TimeValue64 extends Int64 {

    /**
     * Empty constructor
     */
    public TimeValue64() {
    }

    /**
     * Constructor that initializes new object with specified value.
     * @param init   Initial value to be set.
     */
    public TimeValue64(long init) {
        super(new Int64(init));
    }
}
