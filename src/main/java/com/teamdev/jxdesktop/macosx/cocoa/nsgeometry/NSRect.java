/*
 * Rectangle laid out as an origin point followed by a size, both of which pick their float width
 * from the platform.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsgeometry;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class NSRect extends Structure {
    public NSPoint origin = new NSPoint();
    public NSSize size = new NSSize();

    public NSRect() {
        init(new Parameter[] {
            origin,
            size
        });
    }
}
