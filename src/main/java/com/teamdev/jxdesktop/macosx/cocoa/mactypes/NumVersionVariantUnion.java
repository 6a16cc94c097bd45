/*
 * Native union in which a NumVersion, named parts, and a UInt32, named whole, share the same
 * storage. Writing through one member changes what the other reads. Each of the three constructors
 * registers the members with init in the same order. The value-taking constructors first swap the
 * caller's object in for one member.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Parameter;
import com.jniwrapper.UInt32;
import com.jniwrapper.Union;

public class NumVersionVariantUnion extends Union
{
    /**
     * Field initializers run before any constructor body, so both defaults exist before a
     * constructor replaces one of them.
     */
    private NumVersion _parts = new NumVersion();
    private UInt32 _whole = new UInt32();

    public NumVersionVariantUnion()
    {
        init(new Parameter[]{ _parts, _whole });
    }

    public NumVersionVariantUnion(UInt32 value)
    {
        // The assignment must come before init; init registers whatever object the field holds at
        // that moment, so the caller's UInt32 becomes the live whole member.
        _whole = value;
        init(new Parameter[]{
                _parts, _whole
        });
    }

    public NumVersionVariantUnion(NumVersion value)
    {
        // Likewise assigned before init, so the caller's NumVersion is the registered parts member
        // while whole keeps its default.
        _parts = value;
        init(new Parameter[]{
                _parts, _whole
        });
    }

    public NumVersion get_Parts()
    {
        return _parts;
    }

    public UInt32 get_Whole()
    {
        return _whole;
    }
}
