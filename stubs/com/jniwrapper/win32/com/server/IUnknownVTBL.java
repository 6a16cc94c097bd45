/*
 * Part of the stand-in for the native-call library's COM server support
 * (com.jniwrapper.win32.com.server), written from the project's callers.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.ComException;
import com.jniwrapper.win32.com.types.IID;
import host.Host;

/**
 * The native virtual table of a Java COM server's interface: IUnknown's three methods, then the
 * interface's own. Each slot is a callable address; a call finds the Java server by its this
 * pointer, turns the C arguments into parameter objects and the Java result (or the ComException
 * thrown) back into the C result.
 */
public class IUnknownVTBL {

    protected static final int S_OK = 0;
    protected static final int E_NOTIMPL = 0x80004001;
    private static final int E_FAIL = 0x80004005;

    /**
     * One method: gets the server and the C arguments after this, returns the C result.
     */
    protected interface Method {
        long call(IUnknownServer server, long[] args);
    }

    final IID iid;
    final com.sun.jna.Memory table;

    protected IUnknownVTBL(IID iid, Method... methods) {
        this.iid = iid;
        Method[] all = new Method[3 + methods.length];
        all[0] = (server, a) -> server.queryInterface(a[0], a[1]);
        all[1] = (server, a) -> server.addRef().getValue();
        all[2] = (server, a) -> server.release().getValue();
        System.arraycopy(methods, 0, all, 3, methods.length);
        table = new com.sun.jna.Memory(8L * all.length);
        for (int i = 0; i < all.length; i++) {
            final Method method = all[i];
            table.setLong(8L * i, Host.addCallback(args -> dispatch(method, args)));
        }
    }

    private static Object dispatch(Method method, Object[] args) {
        long[] rest = new long[args.length - 1];
        for (int i = 0; i < rest.length; i++) {
            rest[i] = ((Number) args[i + 1]).longValue();
        }
        try {
            return method.call(IUnknownServer.at(((Number) args[0]).longValue()), rest);
        } catch (ComException e) {
            return (long) e.getHResult();
        } catch (RuntimeException e) {
            return (long) E_FAIL;
        }
    }

    /**
     * Makes the parameter a live view of the memory at the address; null for a NULL address.
     */
    protected static <T extends Parameter> T at(long address, T view) {
        if (address == 0) {
            return null;
        }
        new Pointer.Void(address).castTo(new Pointer(view));
        return view;
    }

    /**
     * Stores a pointer-sized value at the address unless it is NULL.
     */
    protected static void write(long address, long value) {
        if (address != 0) {
            new com.sun.jna.Pointer(address).setLong(0, value);
        }
    }

    /**
     * The interface pointer a wrapper holds.
     */
    protected static long pointerOf(com.jniwrapper.win32.com.impl.IUnknownImpl wrapper) {
        Pointer.Void pointer = new Pointer.Void();
        wrapper.asVoidPointer(pointer);
        return pointer.getValue();
    }
}
