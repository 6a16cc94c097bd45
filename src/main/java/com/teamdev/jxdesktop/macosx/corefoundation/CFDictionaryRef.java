/*
 * Typed pointer for a Core Foundation dictionary; the constructors forward an empty value, a raw
 * address or another pointer to Pointer.Void.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.Pointer;

public class CFDictionaryRef extends Pointer.Void {
    public CFDictionaryRef() {
        super();
    }

    public CFDictionaryRef(long l) {
        super(l);
    }

    public CFDictionaryRef(Pointer.Void pointer) {
        super(pointer);
    }
}
