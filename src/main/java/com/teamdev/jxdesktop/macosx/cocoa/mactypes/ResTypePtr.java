/*
 * Native pointer whose referent is a ResType, built empty with that class or around an existing
 * ResType.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public class ResTypePtr extends Pointer
{
    public ResTypePtr()
    {
        super(ResType.class);
    }

    public ResTypePtr(final ResType referent)
    {
        super(referent);
    }

    /**
     * Casts the referenced object to ResType; a referent of another type makes the cast throw
     * ClassCastException.
     */
    public ResType getValue()
    {
        return (ResType)getReferencedObject();
    }
}
