/*
 * Native structure holding one Int16 named exp followed by an array of four UInt16 values named
 * man. Together these span 2 + 4 × 2 = 10 bytes, which is 80 bits, before any padding. The getters
 * return the live members, so reading or writing the array elements goes straight to the
 * structure's storage.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int16;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;

public class Float80Structure extends Structure
{
    private Int16 _exp = new Int16();
    /**
     * Fixed length of 4 elements; changing it changes the structure's size.
     */
    private PrimitiveArray _man = new PrimitiveArray(UInt16.class, 4);

    public Float80Structure()
    {
        // exp is registered before man, so it occupies the first two bytes.
        init(new Parameter[]{
                _exp, _man,
        });
    }

    public Int16 get_Exp()
    {
        return _exp;
    }

    public PrimitiveArray get_Man()
    {
        return _man;
    }
}
