package com.teamdev.jxdesktop.macosx.services;

import com.jniwrapper.Function;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt32;
import com.teamdev.jxdesktop.macosx.coregraphics.CGDirectDisplayID;
import com.teamdev.jxdesktop.macosx.coregraphics.CGOpenGLDisplayMask;
import com.teamdev.jxdesktop.macosx.coregraphics.CGRect;
import com.teamdev.jxdesktop.macosx.framework.ApplicationServices;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * The displays, through the CoreGraphics display functions. Display bounds are in global
 * coordinates: the main display's top-left corner is (0, 0).
 */
public class DisplayServices {
    private static DisplayServices instance;

    public static DisplayServices getInstance() {
        if (instance == null) {
            instance = new DisplayServices();
        }
        return instance;
    }

    private DisplayServices() {
    }

    private Function getFunction(String functionName) {
        return ApplicationServices.getInstance().getFunction(functionName);
    }

    /**
     * Returns the displays that are drawn to.
     */
    public CGDirectDisplayID[] getActiveDisplayList() {
        UInt32 count = new UInt32();
        // The first call, with no list, counts the displays.
        getFunction("CGGetActiveDisplayList").invoke(null, new UInt32(0), null, new Pointer(count));
        CGDirectDisplayID[] displays = new CGDirectDisplayID[(int) count.getValue()];
        for (int i = 0; i < displays.length; i++) {
            displays[i] = new CGDirectDisplayID();
        }
        getFunction("CGGetActiveDisplayList").invoke(null, new UInt32(displays.length),
                new Pointer(new PrimitiveArray(displays)), new Pointer(count));
        return displays;
    }

    /**
     * Returns a new rectangle with the display's bounds.
     */
    public Rectangle getDisplayBounds(CGDirectDisplayID display) {
        CGRect bounds = new CGRect();
        getFunction("CGDisplayBounds").invoke(bounds, display);
        return new Rectangle((int) bounds.origin.x.getValue(), (int) bounds.origin.y.getValue(),
                (int) bounds.size.width.getValue(), (int) bounds.size.height.getValue());
    }

    /**
     * Returns the top-left corner of the area that the active displays cover; it is never right
     * of or below the main display's, (0, 0).
     */
    public Point getScreenOffset2() {
        Point offset = new Point();
        for (CGDirectDisplayID display : getActiveDisplayList()) {
            Rectangle bounds = getDisplayBounds(display);
            offset.x = Math.min(offset.x, bounds.x);
            offset.y = Math.min(offset.y, bounds.y);
        }
        return offset;
    }

    public CGDirectDisplayID getMainDisplayID() {
        CGDirectDisplayID display = new CGDirectDisplayID();
        getFunction("CGMainDisplayID").invoke(display);
        return display;
    }

    /**
     * Returns the display's bit in an OpenGL display mask.
     */
    public CGOpenGLDisplayMask idToOpenGLDisplayMask(CGDirectDisplayID display) {
        CGOpenGLDisplayMask mask = new CGOpenGLDisplayMask();
        getFunction("CGDisplayIDToOpenGLDisplayMask").invoke(mask, display);
        return mask;
    }
}
