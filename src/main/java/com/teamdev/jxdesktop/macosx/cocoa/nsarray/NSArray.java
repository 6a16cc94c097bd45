package com.teamdev.jxdesktop.macosx.cocoa.nsarray;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.ULongInt;
import com.teamdev.jxdesktop.macosx.cocoa.Id;
import com.teamdev.jxdesktop.macosx.cocoa.Sel;
import com.teamdev.jxdesktop.macosx.cocoa.nsobject.NSObject;

/**
 * Wrapper for the Objective-C NSArray class. An NSArray is also a CFArrayRef.
 */
public class NSArray extends NSObject {

    /**
     * Wraps the array at the reference.
     */
    public NSArray(Pointer.Void instance) {
        super(instance);
    }

    /**
     * Returns the number of elements.
     */
    public ULongInt count() {
        return (ULongInt) Sel.getFunction("count").invoke(this, ULongInt.class);
    }

    /**
     * Returns the element at the index.
     */
    public Id objectAtIndex(IntegerParameter index) {
        return (Id) Sel.getFunction("objectAtIndex:").invoke(this, Id.class, new Object[]{index});
    }
}
