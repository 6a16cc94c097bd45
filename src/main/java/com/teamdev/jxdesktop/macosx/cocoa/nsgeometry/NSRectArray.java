/*
 * Pointer typed to NSRect. The no-argument form gives it NSRect as its target class, and getValue
 * casts the referenced object back.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsgeometry;

import com.jniwrapper.Pointer;

public class NSRectArray extends Pointer {

    public NSRectArray() {
        super(NSRect.class);
    }

    public NSRectArray(NSRect referencedObject) {
        super(referencedObject);
    }

    public NSRect getValue() {
        return (NSRect) getReferencedObject();
    }
}
