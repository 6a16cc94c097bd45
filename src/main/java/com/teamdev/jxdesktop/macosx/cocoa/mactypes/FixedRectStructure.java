/*
 * Native structure of four Fixed members: left, top, right, bottom. Each getter returns the member
 * object itself, so writes through it change the structure. Member order comes only from the array
 * passed to init, not from the order of field declarations or getters.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class FixedRectStructure extends Structure
{
    private Fixed _left = new Fixed();
    private Fixed _top = new Fixed();
    private Fixed _right = new Fixed();
    private Fixed _bottom = new Fixed();

    public FixedRectStructure()
    {
        // Order here is left, top, right, bottom; RectStructure uses top, left, bottom, right, so
        // the two layouts are not interchangeable.
        init(new Parameter[]{
                _left, _top, _right, _bottom,
        });
    }

    public Fixed get_Left()
    {
        return _left;
    }

    public Fixed get_Top()
    {
        return _top;
    }

    public Fixed get_Right()
    {
        return _right;
    }

    public Fixed get_Bottom()
    {
        return _bottom;
    }
}
