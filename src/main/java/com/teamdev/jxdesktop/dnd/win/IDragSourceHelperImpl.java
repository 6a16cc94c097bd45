/*
 * Drives the shell's drag-and-drop helper COM object from Java. create instantiates it by class
 * ID, and the two initialize methods call its vtable slots directly, passing structures by pointer
 * along with the data object they configure. startDragDrop uses initializeFromBitmap to attach a
 * drag image to its data object.
 */
package com.teamdev.jxdesktop.dnd.win;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.com.ComException;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.ClsCtx;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.ole.IDataObject;
import com.jniwrapper.win32.ui.Wnd;

/**
 * Standard IDragSourceHelper interface implementation.
 */
class IDragSourceHelperImpl extends IUnknownImpl {
    public static final String INTERFACE_IDENTIFIER = "{DE5BF786-477A-11d2-839D-00C04FD918D0}";

    private static final IID _iid = IID.create(INTERFACE_IDENTIFIER);

    private static final String CLSID_DragDropHelper = "{4657278A-411B-11d2-839A-00C04FD918D0}";

    /**
     * Makes an empty wrapper with no COM object behind it; clone uses this.
     */
    public IDragSourceHelperImpl() {

    }

    public IDragSourceHelperImpl(CLSID rclsid, ClsCtx context) throws ComException {
        super(rclsid, context);
    }

    public HResult initializeFromBitmap(SHDragImage pDragInfo, IDataObject pDataObject) {
        // Slot 3 is the first method after the three IUnknown slots; the image structure is passed
        // by pointer.
        return invokeStandardVirtualMethod(3, (byte) 2, new Parameter[]{new Pointer(pDragInfo), (Parameter) pDataObject});
    }

    public HResult initializeFromWindow(Wnd hWndOwner, PointL pt, IDataObject pDataObject) {
        return invokeStandardVirtualMethod(4, (byte) 2, new Parameter[]{hWndOwner, new Pointer(pt), (Parameter) pDataObject});
    }

    /**
     * {@inheritDoc}
     */
    public IID getIID() {
        return _iid;
    }

    /**
     * {@inheritDoc}
     */
    public Object clone() {
        // The copy is a new, empty wrapper and does not refer to this wrapper's COM object.
        IDragSourceHelperImpl cl = null;
        try {
            cl = new IDragSourceHelperImpl();
        } catch (ComException e) {

        }
        return cl;
    }

    public static IDragSourceHelperImpl create() {
        // Creates the helper as a COM server object, so a failure to instantiate it surfaces as an
        // exception here.
        return new IDragSourceHelperImpl(new CLSID(CLSID_DragDropHelper), ClsCtx.SERVER);
    }
}
