package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public
class StringHandle extends Pointer {

    /**
     * Empty constructor<br>
     * Instantiates the StringHandle object
     */
    public StringHandle() {
        // Only the referenced type, StringPtr, is given; no object is supplied here.
        super(StringPtr.class);
    }

    /**
     * Creates StringHandle object and initializes it with the referenced object.<br>
     * @param value     Referenced StringPtr object
     */
    public StringHandle(StringPtr value) {
        super(value);
    }

    /**
     * Returns the object that is referenced by this object.
     * The object may be null if it has
     * not been initialized.<br>
     *
     * @return the StringPtr referenced object
     */
    public StringPtr getValue() {
        // The cast throws ClassCastException if the referenced object is not a StringPtr.
        return (StringPtr)getReferencedObject();
    }
}
