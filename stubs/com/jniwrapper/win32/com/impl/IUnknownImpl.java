/*
 * Stand-in for the native-call library's IUnknownImpl (com.jniwrapper.win32.com.impl), written
 * from the project's callers.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.com.ComException;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.ClsCtx;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.ole.OleFunctions;

/**
 * A COM interface pointer. Its methods are called through the object's virtual table: the
 * object's first word points at a table of function addresses, IUnknown's three first.
 */
public class IUnknownImpl extends Parameter {

    private static final IID IID_IUNKNOWN = IID.create("{00000000-0000-0000-C000-000000000046}");

    public IUnknownImpl() {
    }

    /**
     * Wraps an interface pointer without taking a reference.
     */
    public IUnknownImpl(Pointer.Void pointer) {
        fromVoidPointer(pointer);
    }

    /**
     * Creates an object of the class (CoCreateInstance) and holds its getIID() interface.
     */
    public IUnknownImpl(CLSID clsid, ClsCtx context) throws ComException {
        HResult result = new HResult();
        OleFunctions.getInstance().getFunction("CoCreateInstance").invoke(result, new Pointer(clsid),
                null, context, new Pointer(getIID()), new Pointer(this));
        ComException.checkResult(result);
    }

    public int getLength() {
        return com.sun.jna.Native.POINTER_SIZE;
    }

    public IID getIID() {
        return IID_IUNKNOWN;
    }

    public boolean isNull() {
        return memory().getLong(0) == 0;
    }

    public void setNull() {
        memory().setLong(0, 0);
    }

    /**
     * Writes the interface pointer into out, taking no reference.
     */
    public void asVoidPointer(Pointer.Void out) {
        out.setValue(memory().getLong(0));
    }

    public void fromVoidPointer(Pointer.Void in) {
        memory().setLong(0, in.getValue());
    }

    /**
     * With auto-delete on, the real library releases the object when the wrapper is collected;
     * the stand-in never releases on collection, so there is nothing to turn off.
     */
    public void setAutoDelete(boolean autoDelete) {
    }

    public ULongInt addRef() {
        ULongInt count = new ULongInt();
        method(1).invoke(count, this);
        return count;
    }

    public ULongInt release() {
        ULongInt count = new ULongInt();
        method(2).invoke(count, this);
        return count;
    }

    /**
     * Calls the method in the given slot of the virtual table with this pointer first.
     */
    public HResult invokeStandardVirtualMethod(int slot, byte callingConvention, Parameter[] args) {
        Parameter[] all = new Parameter[args.length + 1];
        all[0] = this;
        System.arraycopy(args, 0, all, 1, args.length);
        HResult result = new HResult();
        method(slot).invoke(result, all);
        return result;
    }

    private Function method(int slot) {
        long table = new com.sun.jna.Pointer(memory().getLong(0)).getLong(0);
        return new Function(new com.sun.jna.Pointer(table).getLong(8L * slot));
    }

    protected Object toNative() {
        return Long.valueOf(memory().getLong(0));
    }

    protected void fromNative(Object value) {
        memory().setLong(0, ((Number) value).longValue());
    }
}
