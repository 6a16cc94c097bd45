/*
 * Wraps Carbon event functions as Java methods on one shared instance, each looking up the native
 * function by name and invoking it. Results come back through JNIWrapper holders: an OSStatus
 * receives the return code, and a fresh reference object receives the output through a Pointer to
 * it. Methods that get a status pass it to CarbonEventException.checkResult, so any non-zero code
 * becomes an exception. The target getters, getEventClass, getEventKind, runApplicationEventLoop
 * and releaseEvent return without any status check.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import com.jniwrapper.Bool;
import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt32;
import com.teamdev.jxdesktop.macosx.framework.Carbon;

public class CarbonEventManager {
    private static CarbonEventManager instance;

    /**
     * Creates the instance on the first call and reuses it afterwards.
     */
    public static CarbonEventManager getInstance() {
	if (instance == null) {
	    instance = new CarbonEventManager();
	}
	return instance;
    }

    private CarbonEventManager() {
    }

    /**
     * Looks the name up through Carbon on every call; nothing is cached in this class.
     */
    private Function getFunction(String functionName) {
	return Carbon.getInstance().getFunction(functionName);
    }

    /**
     * inNumTypes is sent as the count separately from inList.length, so it must not exceed the
     * array. The new EventHandlerRef is filled through the out pointer and is returned only after
     * the status check passes.
     */
    public EventHandlerRef installEventHandler(EventTargetRef inTarget, EventHandlerProc inHandler, int inNumTypes, EventTypeSpec[] inList, Pointer.Void inUserData) {
	PrimitiveArray inListPM = new PrimitiveArray(inList);
	EventHandlerRef out = new EventHandlerRef();
	OSStatus status = new OSStatus();

	getFunction("InstallEventHandler").invoke(status, new Parameter[]{inTarget, inHandler, new UInt32(inNumTypes), new Pointer(inListPM), new Pointer(null, true), new Pointer(out)});
	CarbonEventException.checkResult(status);

	return out;
    }

    public void removeEventHandler(EventHandlerRef inHandler) {
	OSStatus status = new OSStatus();
	getFunction("RemoveEventHandler").invoke(status, inHandler);
	CarbonEventException.checkResult(status);
    }

    public EventTargetRef getEventMonitorTarget() {
	EventTargetRef out = new EventTargetRef();
	getFunction("GetEventMonitorTarget").invoke(out);
	return out;
    }

    /**
     * The unsigned 32-bit result is narrowed to int, so codes of 0x80000000 and above come back
     * negative; for example 0x80000000 gives -2147483648.
     */
    public int getEventClass(EventRef inEvent) {
	UInt32 eventClass = new UInt32();
	getFunction("GetEventClass").invoke(eventClass, inEvent);
	return (int) eventClass.getValue();
    }

    /**
     * Blocks the calling thread until the Carbon event loop quits.
     */
    public void runApplicationEventLoop() {
	getFunction("RunApplicationEventLoop").invoke(null);
    }

    public EventTargetRef getEventDispatcherTarget() {
	EventTargetRef out = new EventTargetRef();
	getFunction("GetEventDispatcherTarget").invoke(out);
	return out;
    }

    /**
     * A null inList is sent as a null pointer. Any non-zero status, including LOOP_TIME_OUT_ERROR,
     * raises CarbonEventException rather than returning an empty EventRef.
     */
    public EventRef receiveNextEvent(int inNumTypes, EventTypeSpec[] inList, EventTimeout inTimeout, boolean inPullEvent) {
	OSStatus status = new OSStatus();
	EventRef eventRef = new EventRef();
	Pointer eventTypeSpecPointer = (inList == null) ? new Pointer(null, true) : new Pointer(new PrimitiveArray(inList));

	getFunction("ReceiveNextEvent").invoke(status, new Parameter[]{new UInt32(inNumTypes), eventTypeSpecPointer, inTimeout, new Bool(inPullEvent), new Pointer(eventRef)});
	CarbonEventException.checkResult(status);

	return eventRef;
    }

    public void sendEventToEventTarget(EventRef inEvent, EventTargetRef inTarget) {
	OSStatus status = new OSStatus();
	getFunction("SendEventToEventTarget").invoke(status, inEvent, inTarget);
	CarbonEventException.checkResult(status);
    }

    /**
     * No status is returned, so a failure here is not reported.
     */
    public void releaseEvent(EventRef inEvent) {
	getFunction("ReleaseEvent").invoke(null, inEvent);
    }

    /**
     * Works like installEventHandler, but targets the application, whose target is fetched afresh
     * on each call.
     */
    public EventHandlerRef installApplicationEventHandler(EventHandlerProc inHandler, int inNumTypes, EventTypeSpec[] inList, Pointer.Void inUserData) {
	PrimitiveArray inListPM = new PrimitiveArray(inList);
	EventHandlerRef out = new EventHandlerRef();
	OSStatus status = new OSStatus();

	getFunction("InstallEventHandler").invoke(status, new Parameter[]{getApplicationEventTarget(), inHandler, new UInt32(inNumTypes), new Pointer(inListPM), new Pointer(null, true), new Pointer(out)});
	CarbonEventException.checkResult(status);

	return out;
    }

    public EventTargetRef getApplicationEventTarget() {
	EventTargetRef out = new EventTargetRef();
	getFunction("GetApplicationEventTarget").invoke(out);
	return out;
    }

    public void callNextEventHandler(EventHandlerCallRef inCallRef, EventRef inEvent) {
	OSStatus status = new OSStatus();
	getFunction("CallNextEventHandler").invoke(status, inCallRef, inEvent);
	CarbonEventException.checkResult(status);
    }

    public void addEventTypesToHandler(EventHandlerRef inHandlerRef, int inNumTypes, EventTypeSpec[] inList) {
	OSStatus status = new OSStatus();
	PrimitiveArray inListPA = new PrimitiveArray(inList);
	getFunction("AddEventTypesToHandler").invoke(status, inHandlerRef, new UInt32(inNumTypes), new Pointer(inListPA));
	CarbonEventException.checkResult(status);
    }

    public int getEventKind(EventRef inEvent) {
	UInt32 eventKind = new UInt32();
	getFunction("GetEventKind").invoke(eventKind, inEvent);
	return (int) eventKind.getValue();
    }

    /**
     * inName and inDesiredType are longs narrowed to UInt32, so values from toHex or
     * AppleEventsRegistry fit. outData must address at least inBufferSize bytes. The actual type
     * and size are written into the given UInt32 holders.
     */
    public void getEventParameter(EventRef event, long inName, long inDesiredType, UInt32 outActualType, int inBufferSize, UInt32 outActualSize, Pointer outData) {
	OSStatus status = new OSStatus();
	getFunction("GetEventParameter").invoke(status,
		new Parameter[]{event, new UInt32(inName), new UInt32(inDesiredType), new Pointer(outActualType), new UInt32(inBufferSize),
		    new Pointer(outActualSize), outData});
	CarbonEventException.checkResult(status);
    }
}
