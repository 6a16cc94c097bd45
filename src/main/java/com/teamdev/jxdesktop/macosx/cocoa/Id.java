package com.teamdev.jxdesktop.macosx.cocoa;

import com.jniwrapper.Pointer;

/**
 * An Objective-C object reference (id): the object's address, nil when 0.
 */
public class Id extends Pointer.Void {

    public Id() {
    }

    public Id(Pointer.Void value) {
        super(value);
    }
}
