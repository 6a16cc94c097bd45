/*
 * Wraps a native NSEvent object for Java. init puts the instance's field layout before any
 * parameters a caller supplies. Each accessor looks up a selector function by name and invokes it
 * on this object, then casts the returned parameter to the class it asked for. The two static_
 * methods send their selector to the class identifier CLASSID instead of to an instance, and
 * getEventRef wraps the pointer returned by the eventRef selector in an EventRef.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsevent;

import com.jniwrapper.Bool;
import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.ShortInt;
import com.jniwrapper.SingleFloat;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.teamdev.jxdesktop.macosx.carbon.EventRef;
import com.teamdev.jxdesktop.macosx.cocoa.CClass;
import com.teamdev.jxdesktop.macosx.cocoa.Sel;
import com.teamdev.jxdesktop.macosx.cocoa.nsdate.NSTimeInterval;
import com.teamdev.jxdesktop.macosx.cocoa.nsgeometry.NSPoint;
import com.teamdev.jxdesktop.macosx.cocoa.nsobject.NSObject;

public class NSEvent extends NSObject {
    /**
     * Class identifier for NSEvent, used as the receiver by the static_ methods, which target the
     * class rather than an instance.
     */
    static final CClass CLASSID = new CClass("NSEvent");

    public NSEvent() {
    }

    /**
     * Do not use this constructor. It's internal.
     */
    public NSEvent(boolean ignored) {
        super(ignored);
    }

    /**
     * Wraps an existing native instance given by its pointer.
     */
    public NSEvent(Pointer.Void instance) {
        super(instance);
    }

    /**
     * Forwards a constructor selector name and its arguments to NSObject.
     */
    public NSEvent(String constructorName, Parameter[] params) {
        super(constructorName, params);
    }

    /**
     * Builds the full parameter list with the ten-member layout first and the caller's parameters
     * after it, so the layout always holds the leading positions. For example, two caller
     * parameters give an array of twelve, with the caller's at indices 10 and 11.
     */
    @Override
    protected void init(Parameter[] params) {
        // NSEvent instance layout, followed by the caller's own parameters
        Parameter[] layoutParams = new Parameter[]{
                new NSEventType(),

                new NSPoint(),

                new UInt(),
                new Int(),

                new NSTimeInterval(),

                new Int(),
                new Pointer.Void(),
                new Pointer.Void(),
                new _dataUnion(),
                new Pointer.Void()
        };
        int layoutParamCount = layoutParams.length;

        // An empty params array yields only the ten layout entries; a null one fails here with a
        // NullPointerException.
        int selfParamsLength = params.length;

        Parameter[] allParams = new Parameter[layoutParamCount + selfParamsLength];
        System.arraycopy(layoutParams, 0, allParams, 0, layoutParamCount);
        System.arraycopy(params, 0, allParams, layoutParamCount, selfParamsLength);

        // The base init receives the combined list, so a subclass that passes its own parameters
        // extends the layout rather than replacing it.
        super.init(allParams);
    }

    public SingleFloat deltaX() {
        // Each accessor follows this pattern: the selector function is looked up by name on every
        // call and invoked with the parameter class the result is read into, and the cast must
        // match that class.
        return (SingleFloat) Sel.getFunction("deltaX").invoke(this, SingleFloat.class);
    }

    public SingleFloat deltaZ() {
        return (SingleFloat) Sel.getFunction("deltaZ").invoke(this, SingleFloat.class);
    }

    public Int windowNumber() {
        return (Int) Sel.getFunction("windowNumber").invoke(this, Int.class);
    }

    public Int clickCount() {
        return (Int) Sel.getFunction("clickCount").invoke(this, Int.class);
    }

    public Int trackingNumber() {
        return (Int) Sel.getFunction("trackingNumber").invoke(this, Int.class);
    }

    public Bool isARepeat() {
        return (Bool) Sel.getFunction("isARepeat").invoke(this, Bool.class);
    }

    public NSPoint locationInWindow() {
        return (NSPoint)Sel.getFunction("locationInWindow").invoke(this, NSPoint.class);
    }

    public SingleFloat deltaY() {
        return (SingleFloat) Sel.getFunction("deltaY").invoke(this, SingleFloat.class);
    }

    public Pointer.Void context() {
        return (Pointer.Void) Sel.getFunction("context").invoke(this, Pointer.Void.class);
    }

    public Int data1() {
        return (Int) Sel.getFunction("data1").invoke(this, Int.class);
    }

    public NSTimeInterval timestamp() {
        return (NSTimeInterval)Sel.getFunction("timestamp").invoke(this, NSTimeInterval.class);
    }

    public SingleFloat pressure() {
        return (SingleFloat) Sel.getFunction("pressure").invoke(this, SingleFloat.class);
    }

    public Pointer.Void window() {
        return (Pointer.Void) Sel.getFunction("window").invoke(this, Pointer.Void.class);
    }

    public NSEventType type() {
        return (NSEventType) Sel.getFunction("type").invoke(this, NSEventType.class);
    }

    public UInt modifierFlags() {
        return (UInt) Sel.getFunction("modifierFlags").invoke(this, UInt.class);
    }

    public UInt16 keyCode() {
        return (UInt16) Sel.getFunction("keyCode").invoke(this, UInt16.class);
    }

    /**
     * Invoked on CLASSID, so no instance is needed.
     */
    public static NSPoint static_mouseLocation() {
        return (NSPoint) Sel.getFunction("mouseLocation").invoke(CLASSID, NSPoint.class);
    }

    public Int data2() {
        return (Int) Sel.getFunction("data2").invoke(this, Int.class);
    }

    public Pointer.Void characters() {
        // Returns the raw pointer without wrapping it, unlike the NSString fields of keyStructure.
        return (Pointer.Void) Sel.getFunction("characters").invoke(this, Pointer.Void.class);
    }

    public Int buttonNumber() {
        return (Int) Sel.getFunction("buttonNumber").invoke(this, Int.class);
    }

    public Pointer.Void userData() {
        return (Pointer.Void) Sel.getFunction("userData").invoke(this, Pointer.Void.class);
    }

    public ShortInt subtype() {
        return (ShortInt) Sel.getFunction("subtype").invoke(this, ShortInt.class);
    }

    public Pointer.Void charactersIgnoringModifiers() {
        return (Pointer.Void)Sel.getFunction("charactersIgnoringModifiers").invoke(this, Pointer.Void.class);
    }

    public static void static_stopPeriodicEvents() {
        // No result class is passed, so nothing is read back.
        Sel.getFunction("stopPeriodicEvents").invoke(CLASSID);
    }

    public Int eventNumber() {
        return (Int) Sel.getFunction("eventNumber").invoke(this, Int.class);
    }

    public EventRef getEventRef() {
        // Whatever pointer the selector returns is wrapped as is in a new EventRef.
        Pointer.Void eventRefRef = (Pointer.Void) Sel.getFunction("eventRef").invoke(this, Pointer.Void.class);
        return new EventRef(eventRefRef);
    }
}
