package com.teamdev.jxdesktop.macosx.carbon;

import com.jniwrapper.Pointer;

/**
 * Carbon <code>EventTargetRef</code>: a target that event handlers are installed on.
 */
public class EventTargetRef extends Pointer.Void {
    public EventTargetRef() {
    }
}
