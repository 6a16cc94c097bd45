/*
 * Typed opaque pointer for a Carbon window reference, with the same three constructors as the
 * other reference types.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import com.jniwrapper.Pointer;

public class WindowRef extends Pointer.Void {
    public WindowRef() {
    }

    public WindowRef(long value) {
	super(value);
    }

    public WindowRef(Pointer.Void ptr) {
	super(ptr);
    }
}
