package com.teamdev.jxdesktop.macosx.cocoa.nsobject;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.CClass;
import com.teamdev.jxdesktop.macosx.cocoa.Id;
import com.teamdev.jxdesktop.macosx.cocoa.Sel;

/**
 * Wrapper for the Objective-C NSObject class, the root of the wrappers. The Objective-C class of a
 * wrapper has the wrapper's simple name.
 */
public class NSObject extends Id {

    /**
     * A nil reference, to be filled (a structure field or a result).
     */
    public NSObject() {
    }

    /**
     * Allocates an uninitialized instance (+alloc) when alloc is true; else a nil reference.
     */
    public NSObject(boolean alloc) {
        if (alloc) {
            setValue(((Id) Sel.getFunction("alloc").invoke(new CClass(getClass().getSimpleName()),
                    Id.class)).getValue());
        }
    }

    /**
     * Wraps the object at the reference.
     */
    public NSObject(Pointer.Void instance) {
        super(instance);
    }

    /**
     * Allocates an instance and initializes it with the initializer selector and its parameters;
     * this refers to the object the initializer returns.
     */
    public NSObject(String selectorName, Parameter[] params) {
        this(true);
        setValue(((Id) Sel.getFunction(selectorName).invoke(this, Id.class, params)).getValue());
    }

    /**
     * Takes the layout of the instance variables, a subclass's own first. Objects are reached
     * through messages only, so the layout is not mapped onto the object's memory.
     */
    protected void init(Parameter[] params) {
    }

    /**
     * Returns an NSString that describes the object.
     */
    public Id description() {
        return (Id) Sel.getFunction("description").invoke(this, Id.class);
    }

    /**
     * Takes one more ownership of the object; returns it.
     */
    public Id retain() {
        return (Id) Sel.getFunction("retain").invoke(this, Id.class);
    }

    /**
     * Gives up one ownership of the object.
     */
    public void release() {
        Sel.getFunction("release").invoke(this);
    }

    /**
     * Gives up one ownership of the object later, when the autorelease pool is drained; returns
     * the object.
     */
    public Id autorelease() {
        return (Id) Sel.getFunction("autorelease").invoke(this, Id.class);
    }
}
