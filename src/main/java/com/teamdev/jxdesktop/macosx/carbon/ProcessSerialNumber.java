/*
 * Structure of two unsigned 32-bit halves, high then low, registered in that order so the native
 * layout follows the field order.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

public class ProcessSerialNumber extends Structure {
    public UInt32 highLongOfPSN = new UInt32();
    public UInt32 lowLongOfPSN  = new UInt32();

    public ProcessSerialNumber() {
        this.init(new Parameter[]{ highLongOfPSN, lowLongOfPSN});
    }
}
