package com.teamdev.jxdesktop.dnd.win;

import com.jniwrapper.Bool;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.com.IClassFactory;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.IClassFactoryServer;
import com.jniwrapper.win32.com.server.IUnknownServer;
import com.jniwrapper.win32.ole.IDropSource;
import com.jniwrapper.win32.ole.impl.IDropSourceImpl;
import com.jniwrapper.win32.ole.server.IDropSourceVTBL;
import com.jniwrapper.win32.ole.types.DropEffect;

/**
 * Implements IDropSource interface: the drag goes on while the left button is held, drops when it
 * is released and is canceled by Esc.
 */
class DropSourceImpl extends IUnknownServer implements IDropSource {
    private static final int S_OK = 0;
    private static final int DRAGDROP_S_DROP = 0x00040100;
    private static final int DRAGDROP_S_CANCEL = 0x00040101;
    private static final int DRAGDROP_S_USEDEFAULTCURSORS = 0x00040102;
    private static final int MK_LBUTTON = 0x0001;

    static IClassFactoryServer cfs;
    static IClassFactory classFactory;

    static {
        cfs = new IClassFactoryServer(DropSourceImpl.class);
        cfs.registerInterface(IDropSource.class, new IDropSourceVTBL(cfs));
        cfs.setDefaultInterface(IDropSource.class);
        classFactory = cfs.createIClassFactory();
    }

    public DropSourceImpl(CoClassMetaInfo metaInfo) {
        super(metaInfo);
    }

    /**
     * {@inheritDoc}
     */
    public HResult queryContinueDrag(Bool escapePressed, UInt32 keyState) {
        if (escapePressed.getValue()) {
            return new HResult(DRAGDROP_S_CANCEL);
        }
        if ((keyState.getValue() & MK_LBUTTON) == 0) {
            return new HResult(DRAGDROP_S_DROP);
        }
        return new HResult(S_OK);
    }

    /**
     * {@inheritDoc}
     */
    public HResult giveFeedback(DropEffect effect) {
        return new HResult(DRAGDROP_S_USEDEFAULTCURSORS);
    }

    /**
     * Wraps a new COM instance of the drop source.
     */
    public static IDropSourceImpl create() {
        IDropSourceImpl dropSource = new IDropSourceImpl();
        classFactory.createInstance(null, dropSource.getIID(), dropSource);
        cfs.getInstances().pop();
        return dropSource;
    }
}
