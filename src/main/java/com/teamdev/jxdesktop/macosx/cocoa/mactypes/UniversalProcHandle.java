package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

/**
 * Represents the 'UniversalProcHandle' Type.<br>
 */
public class UniversalProcHandle extends Pointer {
    /**
     * UniversalProcHandle Constructor.
     */
    public UniversalProcHandle() {
        // Only the referenced type, UniversalProcPtr, is given; no object is supplied here.
        super(UniversalProcPtr.class);
    }

    /**
     * Creates UniversalProcHandle object and initializes it with the referenced object.<br>
     * @param value     Referenced UniversalProcPtr object
     */
    public UniversalProcHandle(UniversalProcPtr value) {
        super(value);
    }

    /**
     * Returns the object that is referenced by this object.
     * The object may be null if it has
     * not been initialized.<br>
     *
     * @return the UniversalProcPtr referenced object
     */
    public UniversalProcPtr getValue() {
        // The cast throws ClassCastException if the referenced object is not a UniversalProcPtr.
        return (UniversalProcPtr)getReferencedObject();
    }
}
