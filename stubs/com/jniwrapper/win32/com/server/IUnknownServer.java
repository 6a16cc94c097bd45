/*
 * Stand-in for the native-call library's IUnknownServer (com.jniwrapper.win32.com.server),
 * written from the project's callers.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.ComException;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.IID;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A COM object written in Java: a native object whose first word points at its interface's
 * virtual table, with a reference count. It is reachable until its count drops to 0.
 */
public class IUnknownServer {

    private static final int E_POINTER = 0x80004003;
    private static final int E_NOINTERFACE = 0x80004002;
    private static final Map<Long, IUnknownServer> SERVERS = new ConcurrentHashMap<Long, IUnknownServer>();

    private final CoClassMetaInfo metaInfo;
    private final com.sun.jna.Memory object = new com.sun.jna.Memory(8);
    private int references;

    public IUnknownServer(CoClassMetaInfo metaInfo) {
        this.metaInfo = metaInfo;
        object.setPointer(0, metaInfo.table.table);
        SERVERS.put(address(), this);
    }

    long address() {
        return com.sun.jna.Pointer.nativeValue(object);
    }

    static IUnknownServer at(long address) {
        IUnknownServer server = SERVERS.get(address);
        if (server == null) {
            throw new ComException(E_POINTER);
        }
        return server;
    }

    public synchronized ULongInt addRef() {
        return new ULongInt(++references);
    }

    /**
     * Returns the new reference count.
     */
    public synchronized ULongInt release() {
        if (--references == 0) {
            SERVERS.remove(address());
        }
        return new ULongInt(references);
    }

    /**
     * Takes a reference and returns the object's address when it has the interface, else 0.
     */
    long queryInterface(IID iid) {
        if (iid.equals(new IUnknownImpl().getIID()) || iid.equals(metaInfo.table.iid)) {
            addRef();
            return address();
        }
        return 0;
    }

    long queryInterface(long iid, long out) {
        long pointer = queryInterface(IUnknownVTBL.at(iid, new IID()));
        IUnknownVTBL.write(out, pointer);
        return pointer == 0 ? E_NOINTERFACE : 0;
    }
}
