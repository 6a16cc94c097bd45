/*
 * Scroll-wheel data as three single-precision deltas for x, y and z, registered in that order,
 * which fixes the layout. The getters hand out the registered objects themselves.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsevent;

import com.jniwrapper.Parameter;
import com.jniwrapper.SingleFloat;
import com.jniwrapper.Structure;

public class scrollWheelStructure extends Structure {
    private SingleFloat _deltaX = new SingleFloat();
    private SingleFloat _deltaY = new SingleFloat();
    private SingleFloat _deltaZ = new SingleFloat();

    public scrollWheelStructure() {
        init(new Parameter[]{
                _deltaX, _deltaY, _deltaZ
        });
    }

    public SingleFloat get_DeltaX() {
        return _deltaX;
    }

    public SingleFloat get_DeltaY() {
        return _deltaY;
    }

    public SingleFloat get_DeltaZ() {
        return _deltaZ;
    }
}
