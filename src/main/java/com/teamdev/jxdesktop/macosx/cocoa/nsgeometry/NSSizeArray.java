/*
 * Pointer typed to NSSize. The no-argument form gives it NSSize as its target class, and getValue
 * casts the referenced object back.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsgeometry;

import com.jniwrapper.Pointer;

public class NSSizeArray extends Pointer {

    public NSSizeArray() {
        super(NSSize.class);
    }

    public NSSizeArray(NSSize referencedObject) {
        super(referencedObject);
    }

    public NSSize getValue() {
        return (NSSize) getReferencedObject();
    }
}
