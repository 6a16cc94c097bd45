/*
 * Lays out a native structure of a CompTimeValue, a TimeScale and a TimeBase, registered with
 * Structure.init in that order; getters return the registered objects.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public
class TimeRecordStructure extends Structure {
    private CompTimeValue _value = new CompTimeValue();
    private TimeScale _scale = new TimeScale();
    private TimeBase _base = new TimeBase();
    {
        // Field initializers run before this block, so all three objects exist here; array order
        // fixes field layout.
        init(new Parameter[]{_value, _scale, _base});
    }

    /**
     * Default constructor of the structure.
     */
    public TimeRecordStructure() {
    }

    public CompTimeValue get_Value() {
        return _value;
    }

    public TimeScale get_Scale() {
        return _scale;
    }

    public TimeBase get_Base() {
        return _base;
    }
}
