/*
 * Opaque pointer to a native accessibility value passed by AXUIElement and AXValue.
 */
package com.teamdev.jxdesktop.macosx.accessibility;

import com.jniwrapper.Pointer;

public class AXValueRef extends Pointer.Void {
    public AXValueRef() {}

    public AXValueRef(Pointer.Void p) {
        super(p);
    }
}
