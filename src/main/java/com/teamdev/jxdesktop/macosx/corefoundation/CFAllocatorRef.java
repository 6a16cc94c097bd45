/*
 * Typed pointer for a Core Foundation allocator; the constructors forward an empty value, a raw
 * address or another pointer to Pointer.Void.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.Pointer;

public class CFAllocatorRef extends Pointer.Void {
    public CFAllocatorRef() {
        super();
    }

    public CFAllocatorRef(long l) {
        super(l);
    }

    public CFAllocatorRef(Pointer.Void pointer) {
        super(pointer);
    }
}
