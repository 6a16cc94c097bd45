/*
 * Thin subclass of NumVersionVariantUnion whose constructors forward to the matching union
 * constructors unchanged.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.UInt32;

public class NumVersionVariant extends NumVersionVariantUnion
{
    public NumVersionVariant()
    {
        super();
    }

    public NumVersionVariant(UInt32 value)
    {
        super(value);
    }

    /**
     * The given NumVersion becomes the parts member of the new union.
     */
    public NumVersionVariant(NumVersion value)
    {
        super(value);
    }
}
