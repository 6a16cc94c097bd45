/*
 * Miscellaneous event data: a subtype and two data integers, registered in that order, which fixes
 * the layout. The getters return the registered field objects.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsevent;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class miscStructure extends Structure {
    private Int _subtype = new Int();
    private Int _data1 = new Int();
    private Int _data2 = new Int();

    public miscStructure() {
        init(new Parameter[]{
                _subtype, _data1, _data2
        });
    }

    public Int get_Subtype() {
        return _subtype;
    }

    public Int get_Data1() {
        return _data1;
    }

    public Int get_Data2() {
        return _data2;
    }
}
