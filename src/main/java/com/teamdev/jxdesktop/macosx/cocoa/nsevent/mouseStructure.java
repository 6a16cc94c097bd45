/*
 * Mouse-event data: event number, click count and pressure, registered with init in that order,
 * which fixes the layout. The getters return the registered objects, so a value set through one of
 * them is the value the structure holds.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsevent;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.SingleFloat;
import com.jniwrapper.Structure;

public class mouseStructure extends Structure {
    private Int _eventNumber = new Int();
    private Int _clickCount = new Int();
    private SingleFloat _pressure = new SingleFloat();

    public mouseStructure() {
        init(new Parameter[]{
                _eventNumber, _clickCount, _pressure
        });
    }

    public Int get_EventNumber() {
        return _eventNumber;
    }

    public Int get_ClickCount() {
        return _clickCount;
    }

    public SingleFloat get_Pressure() {
        return _pressure;
    }
}
