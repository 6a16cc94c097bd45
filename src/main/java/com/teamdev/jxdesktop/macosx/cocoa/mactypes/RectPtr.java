/*
 * Native pointer whose referent is a Rect, built empty with that class or around an existing Rect.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public class RectPtr extends Pointer
{
    public RectPtr()
    {
        super(Rect.class);
    }

    public RectPtr(final Rect referent)
    {
        super(referent);
    }

    /**
     * Casts the referenced object to Rect, throwing ClassCastException for any other referent
     * type.
     */
    public Rect getValue()
    {
        return (Rect)getReferencedObject();
    }
}
