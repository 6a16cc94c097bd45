/*
 * Reads elements of a native Core Foundation array held by reference. CFArrayGetCount and
 * CFArrayGetValueAtIndex are looked up by name in the CoreFoundation library on every call.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.Function;
import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.framework.CoreFoundation;

public class CFArray {
    private static final String GET_COUNT = "CFArrayGetCount";
    private static final String GET_VALUE_AT_INDEX = "CFArrayGetValueAtIndex";
    private CFArrayRef _arrayRef;

    protected static Function getFunction(String functionName) {
        return CoreFoundation.getInstance().getFunction(functionName);
    }

    public CFArray(CFArrayRef arrayRef) {
        _arrayRef = arrayRef;
    }

    /**
     * The native count is written into a 32-bit CFIndex and then narrowed to int.
     */
    public int getCount() {
        CFIndex count = new CFIndex();
        getFunction(GET_COUNT).invoke(count, _arrayRef);
        return (int) count.getValue();
    }

    /**
     * The index is not checked here, so it must be in the range 0 to getCount() - 1; the element
     * is returned as a raw pointer.
     */
    public Pointer.Void getValue(int index) {
        Function getValue = getFunction(GET_VALUE_AT_INDEX);
        Pointer.Void value = new Pointer.Void();
        getValue.invoke(value, _arrayRef, new CFIndex(index));
        return value;
    }
}
