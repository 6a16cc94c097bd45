/*
 * Stand-in for the native-call library's IDropSource (com.jniwrapper.win32.ole), written from the
 * methods of the OLE interface that the project's drop source implements.
 */
package com.jniwrapper.win32.ole;

import com.jniwrapper.Bool;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.com.ComException;
import com.jniwrapper.win32.ole.types.DropEffect;

/**
 * The source side of an OLE drag (IDropSource), in the order of its virtual table.
 */
public interface IDropSource {

    /**
     * Tells the drag loop whether to go on (S_OK), drop (DRAGDROP_S_DROP) or cancel
     * (DRAGDROP_S_CANCEL), from the Esc key and the mouse buttons and keys held (MK_*).
     */
    HResult queryContinueDrag(Bool escapePressed, UInt32 keyState) throws ComException;

    /**
     * Shows the feedback of the effect the target would apply.
     */
    HResult giveFeedback(DropEffect effect) throws ComException;
}
