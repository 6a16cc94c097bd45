/*
 * Models a native structure of two UInt32 fields, _hi then _lo, registered with Structure.init;
 * getters return those same objects.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

public
class UnsignedWideStructure extends Structure {
    private UInt32 _hi = new UInt32();
    private UInt32 _lo = new UInt32();
    {
        // Both fields are already created when this runs; array order sets layout.
        init(new Parameter[]{_hi, _lo});
    }

    /**
     * Default constructor of the structure.
     */
    public UnsignedWideStructure() {
    }

    public UInt32 get_Hi() {
        return _hi;
    }

    public UInt32 get_Lo() {
        return _lo;
    }
}
