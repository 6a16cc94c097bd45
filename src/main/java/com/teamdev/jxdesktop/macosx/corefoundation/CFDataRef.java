/*
 * Typed pointer for a Core Foundation data object; the constructors forward to Pointer.Void.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.Pointer;

public class CFDataRef extends Pointer.Void {
    public CFDataRef() {
        super();
    }

    public CFDataRef(long l) {
        super(l);
    }

    public CFDataRef(Pointer.Void pointer) {
        super(pointer);
    }
}
