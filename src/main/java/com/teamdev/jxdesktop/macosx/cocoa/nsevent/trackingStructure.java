/*
 * Tracking data: event number, tracking number and an untyped user-data pointer, registered in
 * that order, which fixes the layout. The getters return the registered objects, and the pointer's
 * target type is not specified here.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsevent;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;

public class trackingStructure extends Structure {
    private Int _eventNumber = new Int();
    private Int _trackingNumber = new Int();
    private Pointer.Void _userData = new Pointer.Void();

    public trackingStructure() {
        init(new Parameter[]{
                _eventNumber, _trackingNumber, _userData
        });
    }

    public Int get_EventNumber() {
        return _eventNumber;
    }

    public Int get_TrackingNumber() {
        return _trackingNumber;
    }

    public Pointer.Void get_UserData() {
        return _userData;
    }
}
