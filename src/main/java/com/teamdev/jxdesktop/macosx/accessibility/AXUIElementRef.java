/*
 * Opaque pointer to a native accessibility element that AXUIElement methods fill or take.
 */
package com.teamdev.jxdesktop.macosx.accessibility;

import com.jniwrapper.Pointer;

public class AXUIElementRef extends Pointer.Void {

    public AXUIElementRef() {
    }

    public AXUIElementRef(Pointer.Void p) {
        super(p);
    }
}
