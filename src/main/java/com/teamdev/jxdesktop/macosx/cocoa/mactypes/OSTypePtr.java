/*
 * Native pointer whose referent is an OSType, built empty with that class or around an existing
 * OSType.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public class OSTypePtr extends Pointer
{
    public OSTypePtr()
    {
        super(OSType.class);
    }

    public OSTypePtr(final OSType referent)
    {
        super(referent);
    }

    /**
     * Casts the referenced object to OSType; any other referent type throws ClassCastException.
     */
    public OSType getValue()
    {
        return (OSType)getReferencedObject();
    }
}
