/*
 * Stand-in for the native-call library's IClassFactoryServer (com.jniwrapper.win32.com.server),
 * written from the project's callers.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.ComException;
import com.jniwrapper.win32.com.IClassFactory;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.IID;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Makes a class factory for a Java COM server class: each object is built through the class's
 * (CoClassMetaInfo) constructor and pushed onto the instance stack.
 */
public class IClassFactoryServer {

    private static final int E_NOINTERFACE = 0x80004002;

    private final Class serverClass;
    private final Map<Class, IUnknownVTBL> interfaces = new HashMap<Class, IUnknownVTBL>();
    private final LinkedList<IUnknownServer> instances = new LinkedList<IUnknownServer>();
    private IUnknownVTBL defaultTable;

    public IClassFactoryServer(Class serverClass) {
        this.serverClass = serverClass;
    }

    public void registerInterface(Class javaInterface, IUnknownVTBL table) {
        interfaces.put(javaInterface, table);
    }

    public void setDefaultInterface(Class javaInterface) {
        defaultTable = interfaces.get(javaInterface);
    }

    /**
     * The objects created, the latest on top.
     */
    public LinkedList<IUnknownServer> getInstances() {
        return instances;
    }

    public IClassFactory createIClassFactory() {
        return new IClassFactory() {
            public void createInstance(IUnknownImpl outer, IID iid, IUnknownImpl result) {
                IUnknownServer server;
                try {
                    Constructor constructor = serverClass.getDeclaredConstructor(CoClassMetaInfo.class);
                    constructor.setAccessible(true);
                    server = (IUnknownServer) constructor.newInstance(new CoClassMetaInfo(defaultTable));
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot create " + serverClass.getName(), e);
                }
                long pointer = server.queryInterface(iid);
                if (pointer == 0) {
                    throw new ComException(E_NOINTERFACE);
                }
                instances.push(server);
                result.fromVoidPointer(new Pointer.Void(pointer));
            }
        };
    }
}
