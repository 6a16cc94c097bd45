/*
 * Native structure of two arrays: exp with two Int16 elements, then man with four UInt16 elements.
 * That gives 2 × 2 + 4 × 2 = 12 bytes, or 96 bits, before padding. Unlike Float80Structure, exp is
 * an array, so its getter returns a PrimitiveArray rather than a single Int16.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int16;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;

public class Float96Structure extends Structure
{
    /**
     * Two Int16 slots, not one, make this layout 2 bytes longer than Float80Structure's.
     */
    private PrimitiveArray _exp = new PrimitiveArray(Int16.class, 2);
    private PrimitiveArray _man = new PrimitiveArray(UInt16.class, 4);

    public Float96Structure()
    {
        init(new Parameter[]{
                _exp, _man,
        });
    }

    public PrimitiveArray get_Exp()
    {
        return _exp;
    }

    public PrimitiveArray get_Man()
    {
        return _man;
    }
}
