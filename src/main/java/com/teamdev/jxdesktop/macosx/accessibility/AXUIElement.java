/*
 * Calls the ApplicationServices accessibility functions through JNIWrapper from one shared
 * instance that holds no state. Most methods pass an AXError holder for the return code and call
 * AXException.checkResult right after the call. Methods with results also pass Pointer-wrapped
 * holders for the native side to fill, and read them only after the check passes, so a failure
 * throws instead of returning an unfilled holder. Elements come from createSystemWide,
 * createApplication or copyElementAtPosition, and are passed back into the query, set and action
 * methods along with names from AXConstants. The trust and API-enabled checks return the native
 * Bool directly.
 */
package com.teamdev.jxdesktop.macosx.accessibility;

import com.jniwrapper.Bool;
import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Str;
import com.jniwrapper.UInt32;
import com.teamdev.jxdesktop.macosx.cocoa.mactypes.Float32;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;
import com.teamdev.jxdesktop.macosx.corefoundation.CFArray;
import com.teamdev.jxdesktop.macosx.corefoundation.CFArrayRef;
import com.teamdev.jxdesktop.macosx.corefoundation.CFIndex;
import com.teamdev.jxdesktop.macosx.corefoundation.CFString;
import com.teamdev.jxdesktop.macosx.corefoundation.CFType;
import com.teamdev.jxdesktop.macosx.corefoundation.CFTypeRef;
import com.teamdev.jxdesktop.macosx.framework.ApplicationServices;

import java.awt.Point;

/**
 * Wrapper over the AXUIElement functions of the ApplicationServices framework.
 */
public class AXUIElement {
    /**
     * Built on the first getInstance call and reused afterwards.
     */
    private static AXUIElement instance;

    public static AXUIElement getInstance() {
        return instance == null ? instance = new AXUIElement() : instance;
    }

    private AXUIElement()
    {
    }

    /**
     * Looked up on every call; nothing is cached in this class.
     */
    private Function getFunction(String name) {
        return ApplicationServices.getInstance().getFunction(name);
    }

    public boolean isAPIEnabled() {
        Function axAPIEnabled = getFunction("AXAPIEnabled");
        Bool result = new Bool();
        axAPIEnabled.invoke(result);
        return result.getValue();
    }

    public boolean isCurrentProcessTrusted() {
        Function isProcessTrusted = getFunction("AXIsProcessTrusted");
        Bool result = new Bool();
        isProcessTrusted.invoke(result);
        return result.getValue();
    }

    /**
     * The path goes out as a C string via Str; a nonzero code throws AXException.
     */
    public void makeProcessTrusted(String location) {
        Function makeProcessTrusted = getFunction("AXMakeProcessTrusted");
        AXError result = new AXError();
        makeProcessTrusted.invoke(result, new Str(location));
        AXException.checkResult(result);
    }

    /**
     * No AXError here, because the native function returns the reference itself. Under the Core
     * Foundation create rule the caller owns it.
     */
    public AXUIElementRef createSystemWide() {
        Function createSystemWide = getFunction("AXUIElementCreateSystemWide");
        AXUIElementRef aXUIElementRef = new AXUIElementRef();
        createSystemWide.invoke(aXUIElementRef);
        return aXUIElementRef;
    }

    /**
     * The pid is passed as a CFIndex; the resulting element stands for that process's application.
     */
    public AXUIElementRef createApplication(int pid) {
        Function createApplication = getFunction("AXUIElementCreateApplication");
        AXUIElementRef aXUIElementRef = new AXUIElementRef();
        createApplication.invoke(aXUIElementRef, new CFIndex(pid));
        return aXUIElementRef;
    }

    public AXUIElementRef copyElementAtPosition(AXUIElementRef axElement, Point position) {
        Function copyElementAtPosition = getFunction("AXUIElementCopyElementAtPosition");
        AXError result = new AXError();
        AXUIElementRef aXUIElementRef = new AXUIElementRef();
        // AWT Point coordinates are int and are widened to Float32, e.g. Point(100, 250) goes out
        // as 100.0f and 250.0f; the element hit at that spot is written through the Pointer into
        // aXUIElementRef.
        copyElementAtPosition.invoke(result, axElement, new Float32(position.x), new Float32(position.y), new Pointer(aXUIElementRef));
        AXException.checkResult(result);
        return aXUIElementRef;
    }

    /**
     * Reads each entry of the returned CFArray as an NSString, then releases the array. A count of
     * 0 gives an empty array.
     */
    public String[] copyActionNames(AXUIElementRef axElement) {
        Function copyActionNames = getFunction("AXUIElementCopyActionNames");
        AXError result = new AXError();

        CFArrayRef reference = new CFArrayRef();
        // The array comes back through the Pointer; checkResult runs before the array is read, so
        // a failed call never reaches getCount.
        copyActionNames.invoke(result, axElement, new Pointer(reference));
        AXException.checkResult(result);
        CFArray array = new CFArray(reference);
        int count = array.getCount();

        String[] attrs = new String[count];
        for (int i = 0; i < count; i++) {
            Pointer.Void p = array.getValue(i);
            NSString string = new NSString(p);
            attrs[i] = string.cString().toString();
        }
        // Released only after every name has been copied into a Java String, since the NSString
        // wrappers read from the array's entries.
        CFType.getInstance().release(new CFTypeRef(reference));
        return attrs;
    }

    /**
     * Same steps as copyActionNames, but for attribute names; the CFArray is released once its
     * names are converted.
     */
    public String[] copyAttributeNames(AXUIElementRef axElement) {
        Function copyAttributeNames = getFunction("AXUIElementCopyAttributeNames");
        AXError result = new AXError();

        CFArrayRef reference = new CFArrayRef();
        copyAttributeNames.invoke(result, axElement, new Pointer(reference));
        AXException.checkResult(result);
        CFArray array = new CFArray(reference);
        int count = array.getCount();

        String[] attrs = new String[count];
        for (int i = 0; i < count; i++) {
            Pointer.Void p = array.getValue(i);
            NSString string = new NSString(p);
            attrs[i] = string.cString().toString();
        }
        CFType.getInstance().release(new CFTypeRef(reference));
        return attrs;
    }

    /**
     * The value is kept as an AXValueRef whatever CF type the attribute really has; only CGPoint,
     * CGSize, CGRect and CFRange values can be read through AXValue.getValue.
     */
    public AXValueRef copyAttributeValue(AXUIElementRef axElement, String attribute) {
        Function copyAttributeValue = getFunction("AXUIElementCopyAttributeValue");
        AXError result = new AXError();
        AXValueRef aXValue = new AXValueRef();
        copyAttributeValue.invoke(result, axElement, new NSString(attribute), new Pointer(aXValue));
        AXException.checkResult(result);
        return aXValue;
    }

    /**
     * Reads a slice of an array-valued attribute: index is the first entry and maxValues the most
     * entries returned, e.g. CHILDREN with 0 and 10 gives at most the first ten children. The five
     * arguments go in as a Parameter array.
     */
    public AXValueRef[] copyAttributeValues(AXUIElementRef axElement, String attribute, int index, int maxValues) {
        Function copyAttributeValues = getFunction("AXUIElementCopyAttributeValues");
        AXError result = new AXError();
        CFArrayRef reference = new CFArrayRef();
        copyAttributeValues.invoke(
                result,
                new Parameter[]{
                        axElement,
                        new NSString(attribute),
                        new CFIndex(index),
                        new CFIndex(maxValues),
                        new Pointer(reference)});
        AXException.checkResult(result);
        CFArray array = new CFArray(reference);
        int count = array.getCount();
        AXValueRef[] values = new AXValueRef[count];
        for (int i = 0; i < count; i++) {
            Pointer.Void p = array.getValue(i);
            values[i] = new AXValueRef(p);
        }
        return values;
    }

    /**
     * Counts the entries of an array-valued attribute; the CFIndex is narrowed to int.
     */
    public int getAttributeValueCount(AXUIElementRef element, String string) {
        Function getAttributeValueCount = getFunction("AXUIElementGetAttributeValueCount");
        AXError result = new AXError();
        CFIndex count = new CFIndex();
        getAttributeValueCount.invoke(result, element, new NSString(string), new Pointer(count));
        AXException.checkResult(result);
        return (int)count.getValue();
    }

    public boolean isAttributeSettable(AXUIElementRef element, String attribute) {
        Function isAttributeSettable = getFunction("AXUIElementIsAttributeSettable");
        AXError result = new AXError();
        Bool isSettable = new Bool();
        // The Bool answer only means something once checkResult passes, so it is read last.
        isAttributeSettable.invoke(result, element, new NSString(attribute), new Pointer(isSettable));
        AXException.checkResult(result);
        return isSettable.getValue();
    }

    public void setAttributeValue(AXUIElementRef element, String attribute, AXValueRef axvalue) {
        Function setAttributeValue = getFunction("AXUIElementSetAttributeValue");
        AXError result = new AXError();
        // The value reference is passed directly, not through a Pointer, because here it is an
        // input.
        setAttributeValue.invoke(result, element, new NSString(attribute), axvalue);
        AXException.checkResult(result);
    }

    public void performAction(AXUIElementRef axElement, String action) {
        Function performAction = getFunction("AXUIElementPerformAction");
        AXError result = new AXError();
        // The action name goes as a CFString reference, while the attribute methods pass names as
        // NSString.
        performAction.invoke(result, axElement, new CFString(action).getReference());
        AXException.checkResult(result);
    }

    public long getProcessID(AXUIElementRef axElement) {
        Function getPid = getFunction("AXUIElementGetPid");
        AXError result = new AXError();
        UInt32 pid = new UInt32();
        // The pid is read into a UInt32 and returned as long, so it is never negative.
        getPid.invoke(result, axElement, new Pointer(pid));
        AXException.checkResult(result);
        return pid.getValue();
    }
}
