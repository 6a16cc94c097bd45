package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public
class UnsignedWidePtr extends Pointer {

    /**
     * Empty constructor<br>
     * Instantiates the UnsignedWidePtr object
     */
    public UnsignedWidePtr() {
        // Only the referenced type is given; no UnsignedWide object is supplied here.
        super(UnsignedWide.class);
    }

    /**
     * Creates UnsignedWidePtr object and initializes it with the referenced object.<br>
     * @param value     Referenced UnsignedWide object
     */
    public UnsignedWidePtr(UnsignedWide value) {
        super(value);
    }

    /**
     * Returns the object that is referenced by this object.
     * The object may be null if it has
     * not been initialized.<br>
     *
     * @return the UnsignedWide referenced object
     */
    public UnsignedWide getValue() {
        // The cast throws ClassCastException if the referenced object is not an UnsignedWide.
        return (UnsignedWide)getReferencedObject();
    }
}
