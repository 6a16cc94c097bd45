/*
 * Native structure of two ShortInt members, v then h, whose getters return the live members, so
 * writes through them update the structure.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Parameter;
import com.jniwrapper.ShortInt;
import com.jniwrapper.Structure;

public class PointStructure extends Structure
{
    private ShortInt _v = new ShortInt();
    private ShortInt _h = new ShortInt();

    public PointStructure()
    {
        // v is registered before h, so the vertical-named member comes first in memory.
        init(new Parameter[]{ _v, _h });
    }

    public ShortInt get_V()
    {
        return _v;
    }

    public ShortInt get_H()
    {
        return _h;
    }
}
