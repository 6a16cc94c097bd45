package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public
class VersRecHndl extends Pointer {

    /**
     * Empty constructor<br>
     * Instantiates a VersRecHndl object
     */
    public VersRecHndl() {
        // The referenced type is VersRecPtr, so this points at a pointer, not at a VersRec.
        super(VersRecPtr.class);
    }

    /**
     * Instantiates a VersRecHndl object and initializes it with referenced object.<br>
     * @param value     Referenced VersRecPtr object
     */
    public VersRecHndl(VersRecPtr value) {
        super(value);
    }

    /**
     * Returns the object that is referenced by this object.
     * This object may be null if not initialized.<br>
     *
     * @return the VersRecPtr referenced object
     */
    public VersRecPtr getValue() {
        // The cast throws ClassCastException if the referenced object is not a VersRecPtr.
        return (VersRecPtr)getReferencedObject();
    }
}
