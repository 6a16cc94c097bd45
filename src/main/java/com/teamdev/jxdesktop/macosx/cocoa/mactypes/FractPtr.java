/*
 * Native pointer whose referent is a Fract, built empty with that class or around an existing
 * Fract.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public class FractPtr extends Pointer
{
    public FractPtr()
    {
        super(Fract.class);
    }

    public FractPtr(final Fract referent)
    {
        super(referent);
    }

    /**
     * Casts the referenced object; a non-Fract referent throws ClassCastException.
     */
    public Fract getValue()
    {
        return (Fract)getReferencedObject();
    }
}
