/*
 * Subtype of EventTime used as the timeout argument of CarbonEventManager.receiveNextEvent; its
 * constructors only forward to EventTime.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import com.jniwrapper.DoubleFloat;
import com.jniwrapper.FloatParameter;

public class EventTimeout extends EventTime {
    public EventTimeout() {
    }

    public EventTimeout(double value) {
	super(value);
    }

    public EventTimeout(DoubleFloat source) {
	super(source);
    }

    public EventTimeout(FloatParameter source) {
	super(source);
    }
}
