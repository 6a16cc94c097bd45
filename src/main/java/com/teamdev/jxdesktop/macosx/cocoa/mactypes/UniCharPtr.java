package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public
class UniCharPtr extends Pointer {

    /**
     * Empty constructor<br>
     * Instantiates an UniCharPtr object
     */
    public UniCharPtr() {
        // Only the referenced type is given; no UniChar object is supplied here.
        super(UniChar.class);
    }

    /**
     * Creates UniCharPtr object and initializes it with the referenced object.<br>
     * @param value     Referenced UniChar object
     */
    public UniCharPtr(UniChar value) {
        super(value);
    }

    /**
     * Returns the object that is referenced by this object.
     * The object may be null if it has
     * not been initialized.<br>
     *
     * @return the UniChar referenced object
     */
    public UniChar getValue() {
        // The cast throws ClassCastException if the referenced object is not a UniChar.
        return (UniChar)getReferencedObject();
    }
}
