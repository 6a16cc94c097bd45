/*
 * A typed void pointer for a CGL pixel format object that can be built empty, from a raw address
 * or from another Pointer.Void.
 */
package com.teamdev.jxdesktop.macosx.opengl;

import com.jniwrapper.Pointer;

public class CGLPixelFormatObj extends Pointer.Void {
    public CGLPixelFormatObj() {
    }

    public CGLPixelFormatObj(long value) {
        super(value);
    }

    public CGLPixelFormatObj(Pointer.Void pointer) {
        super(pointer);
    }
}
