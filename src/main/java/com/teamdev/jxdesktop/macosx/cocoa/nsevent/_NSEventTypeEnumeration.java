package com.teamdev.jxdesktop.macosx.cocoa.nsevent;

import com.jniwrapper.Int;
import com.jniwrapper.IntegerParameter;

/**
 * The integer type of NSEvent's event types.
 */
public class _NSEventTypeEnumeration extends Int {
    public _NSEventTypeEnumeration() {
    }

    public _NSEventTypeEnumeration(long value) {
        super(value);
    }

    public _NSEventTypeEnumeration(IntegerParameter value) {
        super(value);
    }
}
