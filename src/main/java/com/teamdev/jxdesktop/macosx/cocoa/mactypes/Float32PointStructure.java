/*
 * Native structure of two Float32 members, x then y, whose getters return the live members, so
 * writing through them updates the structure.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class Float32PointStructure extends Structure
{
    private Float32 _x = new Float32();
    private Float32 _y = new Float32();

    public Float32PointStructure()
    {
        // Array order sets member order in memory: x first, then y.
        init(new Parameter[]{
                _x, _y,
        });
    }

    public Float32 get_X()
    {
        return _x;
    }

    public Float32 get_Y()
    {
        return _y;
    }
}
