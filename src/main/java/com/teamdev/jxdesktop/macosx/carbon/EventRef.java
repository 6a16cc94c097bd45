/*
 * Typed opaque pointer to a Carbon event, returned by receiveNextEvent and passed to queries.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import com.jniwrapper.Pointer;

public class EventRef extends Pointer.Void {
    public EventRef() {
    }

    public EventRef(long value) {
	super(value);
    }

    public EventRef(Pointer.Void ptr) {
	super(ptr);
    }
}
