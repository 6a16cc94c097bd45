/*
 * Pairs a signed Int32 _hi with an unsigned UInt32 _lo as a native structure, registered with
 * Structure.init in that order; getters return the registered objects.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

public
class wideStructure extends Structure {
    private Int32 _hi = new Int32();
    private UInt32 _lo = new UInt32();
    {
        init(new Parameter[]{_hi, _lo});
    }

    /**
     * Default constructor of the structure.
     */
    public wideStructure() {
    }

    public Int32 get_Hi() {
        return _hi;
    }

    public UInt32 get_Lo() {
        return _lo;
    }
}
