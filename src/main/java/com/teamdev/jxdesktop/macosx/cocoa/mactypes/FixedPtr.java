/*
 * Native pointer whose referent is a Fixed, built empty with that class or around an existing
 * Fixed.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public class FixedPtr extends Pointer
{
    public FixedPtr()
    {
        super(Fixed.class);
    }

    public FixedPtr(final Fixed referent)
    {
        super(referent);
    }

    /**
     * Casts whatever the pointer references; a referent of another type fails with
     * ClassCastException.
     */
    public Fixed getValue()
    {
        return (Fixed)getReferencedObject();
    }
}
