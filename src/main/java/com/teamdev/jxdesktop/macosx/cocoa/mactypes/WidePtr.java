package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public
class WidePtr extends Pointer {

    /**
     * Empty constructor<br>
     * Instantiates the WidePtr object
     */
    public WidePtr() {
        // Only the referenced type is given; no wide object is supplied here.
        super(wide.class);
    }

    /**
     * Instantiates the WidePtr object and initializes it with the referenced object.<br>
     * @param value the value referenced by WidePtr
     */
    public WidePtr(wide value) {
        super(value);
    }

    /**
     * Returns the object that is referenced by this object.
     * The object may be null if it has
     * not been initialized.<br>
     *
     * @return the wide referenced object
     */
    public wide getValue() {
        // The cast throws ClassCastException if the referenced object is not a wide.
        return (wide)getReferencedObject();
    }
}
