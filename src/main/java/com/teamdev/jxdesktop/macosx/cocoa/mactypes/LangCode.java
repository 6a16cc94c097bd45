/*
 * Signed 16-bit native code; the short constructor wraps its argument in an Int16 before passing
 * it up.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int16;

public class LangCode extends Int16
{
    public LangCode()
    {
        super();
    }

    public LangCode(final short value)
    {
        super(new Int16(value));
    }
}
