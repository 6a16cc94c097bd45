/*
 * Event-type value whose three constructors forward no value, a long or an IntegerParameter to the
 * base enumeration.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsevent;

import com.jniwrapper.IntegerParameter;

public class NSEventType extends _NSEventTypeEnumeration {
    public NSEventType() {
    }

    public NSEventType(long value) {
        super(value);
    }

    public NSEventType(IntegerParameter value) {
        super(value);
    }
}
