package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public
class ShortFixedPtr extends Pointer {

    /**
     * Empty constructor<br>
     * Instantiates this ShortFixedPtr object
     */
    public ShortFixedPtr() {
        // Only the referenced type is given; no ShortFixed object is supplied here.
        super(ShortFixed.class);
    }

    /**
     * Creates this object and initializes it with referenced object.<br>
     * @param value     Referenced ShortFixed object
     */
    public ShortFixedPtr(ShortFixed value) {
        super(value);
    }

    /**
     * Returns the object referenced by this object.
     * Object may be null if it has
     * not been initialized.<br>
     *
     * @return the ShortFixed referenced object
     */
    public ShortFixed getValue() {
        // The cast throws ClassCastException if the referenced object is not a ShortFixed.
        return (ShortFixed)getReferencedObject();
    }
}
