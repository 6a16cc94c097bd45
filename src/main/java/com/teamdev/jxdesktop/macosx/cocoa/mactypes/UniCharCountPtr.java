package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public
class UniCharCountPtr extends Pointer {

    /**
     * Empty constructor<br>
     * Instantiates the UniCharCountPtr object
     */
    public UniCharCountPtr() {
        // Only the referenced type is given; no UniCharCount object is supplied here.
        super(UniCharCount.class);
    }

    /**
     * Creates UniCharCountPtr object and initializes it with the referenced object.<br>
     * @param value     Referenced UniCharCount object
     */
    public UniCharCountPtr(UniCharCount value) {
        super(value);
    }

    /**
     * Returns the object that is referenced by this object.
     * The object may be null if it has
     * not been initialized.<br>
     *
     * @return the UniCharCount referenced object
     */
    public UniCharCount getValue() {
        // The cast throws ClassCastException if the referenced object is not a UniCharCount.
        return (UniCharCount)getReferencedObject();
    }
}
