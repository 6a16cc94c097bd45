/*
 * Key-event data laid out as the typed characters, the characters ignoring modifiers, the key code
 * and a repeat flag. The constructor registers the four fields in that order, which fixes their
 * positions in the structure.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsevent;

import com.jniwrapper.Bool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;

public class keyStructure extends Structure {
    private NSString _keys = new NSString();
    // characters ignoring modifiers
    private NSString _unmodKeys = new NSString();
    private UInt16 _keyCode = new UInt16();
    private Bool _isARepeat = new Bool();

    public keyStructure() {
        init(new Parameter[]{
                _keys, _unmodKeys, _keyCode, _isARepeat
        });
    }

    /**
     * Getters return the registered field objects themselves.
     */
    public NSString get_Keys() {
        return _keys;
    }

    public NSString get_UnmodKeys() {
        return _unmodKeys;
    }

    public UInt16 get_KeyCode() {
        return _keyCode;
    }

    public Bool get_IsARepeat() {
        return _isARepeat;
    }
}
