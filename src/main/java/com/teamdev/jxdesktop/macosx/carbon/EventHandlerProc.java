/*
 * Base for Java handlers of Carbon events. The constructor registers the call ref, event and user
 * data holders, in that order, as callback parameters and returnValue as the result, so subclasses
 * use these protected fields.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import com.jniwrapper.Callback;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

public abstract class EventHandlerProc extends Callback {
    protected EventHandlerCallRef handlerCallRef = new EventHandlerCallRef();
    protected EventRef eventRef = new EventRef();
    protected Pointer.Void userData = new Pointer.Void();
    protected OSStatus returnValue = new OSStatus();

    public EventHandlerProc() {
	init(new Parameter[]{handlerCallRef, eventRef, userData}, returnValue);
    }
}
