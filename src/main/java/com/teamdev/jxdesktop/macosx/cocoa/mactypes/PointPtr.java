/*
 * Native pointer whose referent is a Point, built empty with that class or around an existing
 * Point.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public class PointPtr extends Pointer
{
    public PointPtr()
    {
        super(Point.class);
    }

    public PointPtr(final Point referent)
    {
        super(referent);
    }

    /**
     * Casts the referenced object to Point; any other referent type throws ClassCastException.
     */
    public Point getValue()
    {
        return (Point)getReferencedObject();
    }
}
