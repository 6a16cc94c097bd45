/*
 * Holds a Core Foundation type identifier as an unsigned 32-bit native value, built empty, from a
 * long or from another integer parameter.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.UInt32;

public class CFTypeID extends UInt32 {
    public CFTypeID() {
    }

    public CFTypeID(long nativeValue) {
        super(nativeValue);
    }

    public CFTypeID(IntegerParameter parameter) {
        super(parameter);
    }
}
