/*
 * Pointer typed to NSPoint. The no-argument form gives it NSPoint as its target class, and
 * getValue casts the referenced object back.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsgeometry;

import com.jniwrapper.Pointer;

public class NSPointPointer extends Pointer {

    public NSPointPointer() {
        super(NSPoint.class);
    }

    public NSPointPointer(NSPoint referencedObject) {
        super(referencedObject);
    }

    public NSPoint getValue() {
        return (NSPoint) getReferencedObject();
    }
}
