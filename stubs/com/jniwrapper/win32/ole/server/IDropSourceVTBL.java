/*
 * Stand-in for the native-call library's IDropSourceVTBL (com.jniwrapper.win32.ole.server),
 * written like the library's other server tables for the project's drop source.
 */
package com.jniwrapper.win32.ole.server;

import com.jniwrapper.Bool;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.server.IClassFactoryServer;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.ole.IDropSource;
import com.jniwrapper.win32.ole.impl.IDropSourceImpl;
import com.jniwrapper.win32.ole.types.DropEffect;

/**
 * The virtual table of a Java IDropSource server.
 */
public class IDropSourceVTBL extends IUnknownVTBL {

    public IDropSourceVTBL(IClassFactoryServer factory) {
        super(new IDropSourceImpl().getIID(),
                (s, a) -> ((IDropSource) s).queryContinueDrag(new Bool(a[0] != 0), new UInt32(a[1])).getValue(),
                (s, a) -> ((IDropSource) s).giveFeedback(new DropEffect(a[0])).getValue());
    }
}
