/*
 * Native structure of two Fixed members, x then y, with getters that return the live member
 * objects. Because the getters hand back the members rather than copies, setting a value on them
 * changes the structure's contents.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class FixedPointStructure extends Structure
{
    private Fixed _x = new Fixed();
    private Fixed _y = new Fixed();

    public FixedPointStructure()
    {
        // The array order fixes member order in memory, so x comes before y; reordering it changes
        // the layout.
        init(new Parameter[]{
                _x, _y,
        });
    }

    public Fixed get_X()
    {
        return _x;
    }

    public Fixed get_Y()
    {
        return _y;
    }
}
