/*
 * Typed opaque pointer for the call reference a handler receives and hands to
 * CarbonEventManager.callNextEventHandler.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import com.jniwrapper.Pointer;

public class EventHandlerCallRef extends Pointer.Void {
    public EventHandlerCallRef() {
    }

    public EventHandlerCallRef(long value) {
	super(value);
    }

    public EventHandlerCallRef(Pointer.Void ptr) {
	super(ptr);
    }
}
