/*
 * Types a void pointer as a Core Foundation URL reference, built empty, from a raw address value
 * or from another void pointer.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.Pointer;

public class CFURLRef extends Pointer.Void {
    public CFURLRef() {
        super();
    }

    public CFURLRef(long value) {
        super(value);
    }

    public CFURLRef(Pointer.Void value) {
        super(value);
    }
}
