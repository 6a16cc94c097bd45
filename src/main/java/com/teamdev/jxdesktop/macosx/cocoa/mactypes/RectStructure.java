/*
 * Native structure of four ShortInt members in the order top, left, bottom, right. This is the
 * vertical-first pattern also used by PointStructure, and it differs from FixedRectStructure's
 * left, top, right, bottom. Each getter returns the live member, so assigning through it changes
 * the structure. Code that maps between this and FixedRect must pair fields by name, not by
 * position.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Parameter;
import com.jniwrapper.ShortInt;
import com.jniwrapper.Structure;

public class RectStructure extends Structure
{
    private ShortInt _top = new ShortInt();
    private ShortInt _left = new ShortInt();
    private ShortInt _bottom = new ShortInt();
    private ShortInt _right = new ShortInt();

    public RectStructure()
    {
        // This array alone fixes the member order; the field declaration order does not.
        init(new Parameter[]{_top, _left, _bottom, _right});
    }

    public ShortInt get_Top()
    {
        return _top;
    }

    public ShortInt get_Left()
    {
        return _left;
    }

    public ShortInt get_Bottom()
    {
        return _bottom;
    }

    public ShortInt get_Right()
    {
        return _right;
    }
}
