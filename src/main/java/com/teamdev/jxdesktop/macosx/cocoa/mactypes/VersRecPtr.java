package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public
class VersRecPtr extends Pointer {
    /**
     * Empty constructor<br>
     * Instantiates the VersRecPtr object
     */
    public VersRecPtr() {
        // Only the referenced type is given; no VersRec object is supplied here.
        super(VersRec.class);
    }

    /**
     * Instantiates the VersRecPtr object initialized with the referenced object.<br>
     * @param value     Referenced VersRec object
     */
    public VersRecPtr(VersRec value) {
        super(value);
    }

    /**
     * Returns the object that is referenced by this object.
     * The object may be null if it has
     * not been initialized.<br>
     *
     * @return the VersRec referenced object
     */
    public VersRec getValue() {
        // The cast throws ClassCastException if the referenced object is not a VersRec.
        return (VersRec)getReferencedObject();
    }
}
