package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.ShortInt;

public
class StyleParameter extends ShortInt {

    /**
     * Empty constructor
     */
    public StyleParameter() {
    }

    /**
     * Constructor that initializes new object with specified value.
     * @param init   Initial value to be set.
     */
    public StyleParameter(long init) {
        // init is a long; no range check against ShortInt happens here.
        super(new ShortInt(init));
    }
}
