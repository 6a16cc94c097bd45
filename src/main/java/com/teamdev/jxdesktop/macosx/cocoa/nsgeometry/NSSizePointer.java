/*
 * Pointer typed to NSSize. The no-argument form gives it NSSize as its target class, and getValue
 * casts the referenced object back.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsgeometry;

import com.jniwrapper.Pointer;

public class NSSizePointer extends Pointer {

    public NSSizePointer() {
        super(NSSize.class);
    }

    public NSSizePointer(NSSize referencedObject) {
        super(referencedObject);
    }

    public NSSize getValue() {
        return (NSSize) getReferencedObject();
    }
}
