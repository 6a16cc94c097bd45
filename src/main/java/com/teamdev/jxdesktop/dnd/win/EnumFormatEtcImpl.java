/*
 * Serves a list of clipboard formats to OLE as a COM enumerator object. The static block builds
 * one class factory that exposes the IEnumFormatEtc vtable, and create uses it to make a server
 * object and returns the client-side wrapper that callers pass to OLE. The server object then
 * holds the list and a cursor: next hands out one copied entry per call and advances the cursor,
 * while skip and reset move it.
 */
package com.teamdev.jxdesktop.dnd.win;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.com.ComException;
import com.jniwrapper.win32.com.IClassFactory;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.IClassFactoryServer;
import com.jniwrapper.win32.com.server.IUnknownServer;
import com.jniwrapper.win32.ole.IEnumFormatEtc;
import com.jniwrapper.win32.ole.impl.IEnumFormatEtcImpl;
import com.jniwrapper.win32.ole.server.IEnumFormatEtcVTBL;
import com.jniwrapper.win32.ole.types.FormatEtc;

import java.util.List;

/**
 * Implements IEnumFormatEtc interface
 */
class EnumFormatEtcImpl extends IUnknownServer implements IEnumFormatEtc {
    /**
     * Shared by every enumerator; create depends on the factory's instance stack to find the
     * object it just made.
     */
    static IClassFactoryServer cfs;
    static IClassFactory classFactory;

    static {
        cfs = new IClassFactoryServer(EnumFormatEtcImpl.class);
        cfs.registerInterface(IEnumFormatEtc.class, new IEnumFormatEtcVTBL(cfs));
        cfs.setDefaultInterface(IEnumFormatEtc.class);
        classFactory = cfs.createIClassFactory();
    }

    private List<FormatEtc> formats;
    /**
     * Position of the next format to return; it starts at 0 for each new enumerator.
     */
    private int index = 0;

    /**
     * Default constructor
     *
     * @param metaInfo CoClass meta information.
     */
    public EnumFormatEtcImpl(CoClassMetaInfo metaInfo) {
        super(metaInfo);
    }

    void setData(List<FormatEtc> formats) {
        this.formats = formats;
    }

    /**
     * {@inheritDoc}
     */
    public HResult next(Int32 celt, ComplexArray rgelt, Int32 pceltFetched) {
        // Returns one format per call whatever celt asks, and the count in pceltFetched;
        // S_FALSE once the list is exhausted.
        if (index >= formats.size()) {
            pceltFetched.setValue(0);
            // S_FALSE
            return new HResult(1);
        } else {
            // A clone is returned so the caller owns its copy and the list entries are never
            // handed out directly.
            rgelt.setElement(0, (FormatEtc) formats.get(index).clone());
            index++;
            pceltFetched.setValue(1);
            // S_OK
            return new HResult(0);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void skip(Int32 celt) throws ComException {
        // No bound is applied, for example skipping 5 over 3 formats leaves index at 5, so the
        // next call to next returns S_FALSE because its test is >=.
        this.index += celt.getValue();
    }

    /**
     * {@inheritDoc}
     */
    public void reset() throws ComException {
        this.index = 0;
    }

    /**
     * {@inheritDoc}
     */
    public IEnumFormatEtc invokeClone() throws ComException {
        // E_NOTIMPL
        throw new ComException(-2147467263);
    }

    public static IEnumFormatEtcImpl create(List<FormatEtc> formatEtcList) {
        IEnumFormatEtcImpl enumerator = new IEnumFormatEtcImpl();
        classFactory.createInstance(null, enumerator.getIID(), enumerator);
        // Takes the server object that createInstance has just pushed, so the list can be attached
        // to it before the wrapper is returned.
        EnumFormatEtcImpl impl = (EnumFormatEtcImpl) cfs.getInstances().pop();
        impl.setData(formatEtcList);
        return enumerator;
    }
}
