/*
 * Native pointer whose referent is a NumVersionVariantPtr, giving two levels of indirection down
 * to a NumVersionVariant.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public class NumVersionVariantHandle extends Pointer
{
    public NumVersionVariantHandle()
    {
        // The class argument tells the library which referent type to create when none is
        // supplied.
        super(NumVersionVariantPtr.class);
    }

    public NumVersionVariantHandle(final NumVersionVariantPtr referent)
    {
        super(referent);
    }

    /**
     * Returns the inner pointer; call getValue on that for the union itself. A referent of another
     * type throws ClassCastException.
     */
    public NumVersionVariantPtr getValue()
    {
        return (NumVersionVariantPtr)getReferencedObject();
    }
}
