/*
 * Pointer typed to NSPoint. The no-argument form gives it NSPoint as its target class, and
 * getValue casts the referenced object back.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsgeometry;

import com.jniwrapper.Pointer;

public class NSPointArray extends Pointer {

    public NSPointArray() {
        super(NSPoint.class);
    }

    public NSPointArray(NSPoint referencedObject) {
        super(referencedObject);
    }

    public NSPoint getValue() {
        return (NSPoint) getReferencedObject();
    }
}
