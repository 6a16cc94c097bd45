package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int16;

/**
 * Int16 subclass adding only constructors; init is a short.
 */
public
class ScriptCode extends Int16 {
    /**
     * Empty constructor
     */
    public ScriptCode() {
    }

    /**
     * Constructor used to initialize ScriptCode with specified value
     * @param init   Initial value for ScriptCode
     */
    public ScriptCode(short init) {
        super(new Int16(init));
    }
}
