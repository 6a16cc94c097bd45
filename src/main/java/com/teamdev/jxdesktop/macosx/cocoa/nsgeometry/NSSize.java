/*
 * Width-and-height pair whose float width follows the platform: SingleFloat when PlatformContext
 * reports 32-bit, DoubleFloat otherwise.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsgeometry;

import com.jniwrapper.AbstractFloat;
import com.jniwrapper.DoubleFloat;
import com.jniwrapper.Parameter;
import com.jniwrapper.PlatformContext;
import com.jniwrapper.SingleFloat;
import com.jniwrapper.Structure;

public class NSSize extends Structure {

    public AbstractFloat width;
    public AbstractFloat height;

    public NSSize() {
        // initFields must come before init, which captures the width and height references; in the
        // other order both would be null.
        initFields();
        init(new Parameter[]{
                width, height
        });
    }

    /**
     * Instantiate fields according to actual platform.
     */
    private void initFields() {
        if (PlatformContext.isX32()) {
            width = new SingleFloat();
            height = new SingleFloat();
        } else {
            width = new DoubleFloat();
            height = new DoubleFloat();
        }
    }
}
