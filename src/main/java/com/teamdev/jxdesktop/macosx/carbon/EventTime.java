/*
 * Double-precision value type for Carbon event times; its constructors only forward to
 * DoubleFloat, giving callers a distinct type to pass.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import com.jniwrapper.DoubleFloat;
import com.jniwrapper.FloatParameter;

public class EventTime extends DoubleFloat {
    public EventTime() {
    }

    public EventTime(double value) {
	super(value);
    }

    public EventTime(DoubleFloat source) {
	super(source);
    }

    public EventTime(FloatParameter source) {
	super(source);
    }
}
