/*
 * Wraps an AXValueRef and reads it back with getType and getValue. The ref is either taken as
 * given or made by AXValueCreate from a type code and a pointer to the raw struct. The function
 * names are looked up in ApplicationServices on each call.
 */
package com.teamdev.jxdesktop.macosx.accessibility;

import com.jniwrapper.Bool;
import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.corefoundation.CFTypeID;
import com.teamdev.jxdesktop.macosx.framework.ApplicationServices;

public class AXValue {
    private static final String AXVALUE_CREATE = "AXValueCreate";
    private static final String AXVALUE_GET_TYPE = "AXValueGetType";
    private static final String AXVALUE_GET_TYPE_ID = "AXValueGetTypeID";
    private static final String AXVALUE_GET_VALUE = "AXValueGetValue";

    private AXValueRef _valueRef;

    protected static Function getFunction(String functionName) {
        return ApplicationServices.getInstance().getFunction(functionName);
    }

    public AXValue(AXValueRef aValueRef) {
        _valueRef = aValueRef;
    }

    public AXValue(AXValueType aValueType, Pointer aRawValuePtr) {
        _valueRef = new AXValueRef();
        Function create = getFunction(AXVALUE_CREATE);
        create.invoke(_valueRef, aValueType, aRawValuePtr);
    }

    public AXValueType getType() {
        Function getType = getFunction(AXVALUE_GET_TYPE);
        // Starts at 0, ILLEGAL_TYPE, until the native call writes the stored type.
        AXValueType result = new AXValueType(0);
        getType.invoke(result, _valueRef);
        return result;
    }

    public void getValue(AXValueType aValueType, Parameter aValuePtr) {
        Function getValue = getFunction(AXVALUE_GET_VALUE);
        // The holder goes in a Pointer so the native struct is written into it; aValueType must
        // match the stored type, as reported by getType.
        getValue.invoke(new Bool() /* result */, _valueRef, aValueType, new Pointer(aValuePtr));
    }

    public CFTypeID getTypeID() {
        // Does not use _valueRef: the ID is the one shared by every AXValue.
        Function func = getFunction(AXVALUE_GET_TYPE_ID);
        CFTypeID ret = new CFTypeID();
        func.invoke(ret);
        return ret;
    }

    public AXValueRef getValueRef() {
        return _valueRef;
    }
}
