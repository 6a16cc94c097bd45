/*
 * Native pointer whose referent is itself a Ptr, giving two levels of indirection.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public class Handle extends Pointer
{
    public Handle()
    {
        super(Ptr.class);
    }

    public Handle(final Ptr referent)
    {
        super(referent);
    }

    /**
     * Returns the inner Ptr the handle references; a referent of another type throws
     * ClassCastException.
     */
    public Ptr getValue()
    {
        return (Ptr)getReferencedObject();
    }
}
