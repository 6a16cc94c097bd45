/*
 * Typed opaque pointer to an installed handler, filled by the install methods and passed back for
 * removal or adding types.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import com.jniwrapper.Pointer;

public class EventHandlerRef extends Pointer.Void {
    public EventHandlerRef() {
    }

    public EventHandlerRef(long value) {
	super(value);
    }

    public EventHandlerRef(Pointer.Void ptr) {
	super(ptr);
    }
}
