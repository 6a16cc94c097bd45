/*
 * Native pointer whose referent is a NumVersionVariant, built empty with that class or around an
 * existing instance.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public class NumVersionVariantPtr extends Pointer
{
    public NumVersionVariantPtr()
    {
        super(NumVersionVariant.class);
    }

    public NumVersionVariantPtr(final NumVersionVariant referent)
    {
        super(referent);
    }

    /**
     * Casts the referenced object to NumVersionVariant, throwing ClassCastException if it is
     * another type.
     */
    public NumVersionVariant getValue()
    {
        return (NumVersionVariant)getReferencedObject();
    }
}
