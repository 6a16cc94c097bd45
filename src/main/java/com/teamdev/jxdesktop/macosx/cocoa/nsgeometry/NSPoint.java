/*
 * Two-coordinate point whose float width follows the platform: single precision when
 * PlatformContext reports 32-bit, double precision otherwise.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsgeometry;

import com.jniwrapper.AbstractFloat;
import com.jniwrapper.DoubleFloat;
import com.jniwrapper.Parameter;
import com.jniwrapper.PlatformContext;
import com.jniwrapper.SingleFloat;
import com.jniwrapper.Structure;

public class NSPoint extends Structure {

    /**
     * Declared as AbstractFloat because the concrete type is chosen only at construction.
     */
    public AbstractFloat x;
    public AbstractFloat y;

    public NSPoint() {
        // initFields must run first, because init is handed the current x and y references, which
        // would still be null before it.
        initFields();
        init(new Parameter[]{
                x, y
        });
    }

    /**
     * Instantiate fields according to actual platform.
     */
    private void initFields() {
        if (PlatformContext.isX32()) {
            x = new SingleFloat();
            y = new SingleFloat();
        } else {
            x = new DoubleFloat();
            y = new DoubleFloat();
        }
    }
}
