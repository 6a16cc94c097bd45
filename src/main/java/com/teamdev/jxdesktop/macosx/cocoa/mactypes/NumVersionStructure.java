/*
 * Native structure of four UInt8 members: majorRev, minorAndBugRev, stage, nonRelRev, 4 bytes in
 * all. Each getter returns the live member, so writes through it land in the structure. The stage
 * byte can hold the stage constants from MacTypesEnumeration, such as 128 for finalStage.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

public class NumVersionStructure extends Structure
{
    private UInt8 _majorRev = new UInt8();
    private UInt8 _minorAndBugRev = new UInt8();
    private UInt8 _stage = new UInt8();
    private UInt8 _nonRelRev = new UInt8();

    public NumVersionStructure()
    {
        // Array order is the byte order in memory; majorRev occupies the first byte.
        init(new Parameter[]{
                _majorRev, _minorAndBugRev, _stage, _nonRelRev,
        });
    }

    public UInt8 get_MajorRev()
    {
        return _majorRev;
    }

    public UInt8 get_MinorAndBugRev()
    {
        return _minorAndBugRev;
    }

    public UInt8 get_Stage()
    {
        return _stage;
    }

    public UInt8 get_NonRelRev()
    {
        return _nonRelRev;
    }
}
