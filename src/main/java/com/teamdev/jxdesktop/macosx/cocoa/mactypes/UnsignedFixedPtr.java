package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public
class UnsignedFixedPtr extends Pointer {

    /**
     * Empty constructor<br>
     * Instantiates the UnsignedFixedPtr object
     */
    public UnsignedFixedPtr() {
        // Only the referenced type is given; no UnsignedFixed object is supplied here.
        super(UnsignedFixed.class);
    }

    /**
     * Creates UnsignedFixedPtr object and initializes it with the referenced object.<br>
     * @param value     Referenced UnsignedFixed object
     */
    public UnsignedFixedPtr(UnsignedFixed value) {
        super(value);
    }

    /**
     * Returns the object that is referenced by this object.
     * The object may be null if it has
     * not been initialized.<br>
     *
     * @return the UnsignedFixed referenced object
     */
    public UnsignedFixed getValue() {
        // The cast throws ClassCastException if the referenced object is not an UnsignedFixed.
        return (UnsignedFixed)getReferencedObject();
    }
}
