/*
 * Wraps a generic Core Foundation object reference as a void pointer, the argument type
 * CFType.release takes, built empty, from a raw address or from another pointer.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.Pointer;

public class CFTypeRef extends Pointer.Void {
    public CFTypeRef() {
        super();
    }

    public CFTypeRef(long value) {
        super(value);
    }

    public CFTypeRef(Pointer.Void pointer) {
        super(pointer);
    }
}
