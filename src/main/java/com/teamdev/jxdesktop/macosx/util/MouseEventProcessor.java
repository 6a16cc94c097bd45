/*
 * Converts a native Carbon mouse event into an AWT MouseEvent or MouseWheelEvent whose source is
 * getOwner(). processEvent accepts only EventRef pointers and hands them to processMouseEvent.
 * That method maps the event kind to an AWT id and reads the location from the native event. It
 * also reads button and click count for presses, releases and drags, and the wheel delta for wheel
 * events. Unrecognised kinds are logged and produce null.
 */
package com.teamdev.jxdesktop.macosx.util;

import com.jniwrapper.Int32;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.util.Logger;
import com.teamdev.jxdesktop.macosx.carbon.AppleEventsRegistry;
import com.teamdev.jxdesktop.macosx.carbon.CarbonEventConstants;
import com.teamdev.jxdesktop.macosx.carbon.CarbonEventConstants.MouseEvents;
import com.teamdev.jxdesktop.macosx.carbon.CarbonEventManager;
import com.teamdev.jxdesktop.macosx.carbon.EventRef;
import com.teamdev.jxdesktop.macosx.cocoa.mactypes.Point;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

class MouseEventProcessor extends EventProcessor {
    private static final Logger LOG = Logger.getInstance(MouseEventProcessor.class);

    private CarbonEventManager eventManager = CarbonEventManager.getInstance();
    /**
     * Four-character codes converted by toHex once per instance and passed to getEventParameter as
     * parameter names and types; "mbtn" is used both as the button parameter name and as its type.
     */
    private long mouseLocation = CarbonEventConstants.toHex("mloc");
    private long mouseButton = CarbonEventConstants.toHex("mbtn");
    private long typeMouseButton = CarbonEventConstants.toHex("mbtn");
    private long mouseClickCount = CarbonEventConstants.toHex("ccnt");
    private long typeClickCount = CarbonEventConstants.toHex("magn");
    private long mouseWheelDelta = CarbonEventConstants.toHex("mwdl");
    private long typeWheelDelta = CarbonEventConstants.toHex("long");

    @Override
    public InputEvent processEvent(Pointer.Void eventRef) {
        // Any pointer that is not an EventRef, including null, yields null rather than an
        // exception.
        if (eventRef != null && eventRef instanceof EventRef) {
            return processMouseEvent((EventRef) eventRef);
        }
        return null;
    }

    public MouseEvent processMouseEvent(EventRef eventRef) {
        // The timestamp comes from the Java clock at processing time, not from the native event.
        long when = System.currentTimeMillis();
        // Stays -1 when the event kind matches none of the cases, which the check below turns into
        // a logged null result.
        int id = -1;
        int clickCount = 0;
        int button = 0;

        final int macType = eventManager.getEventKind(eventRef);
        // Carbon mouse event kinds: down, up, moved, dragged, wheel moved
        switch (macType) {
            case MouseEvents.MouseDown:
                id = MouseEvent.MOUSE_PRESSED;
                break;
            case MouseEvents.MouseUp:
                id = MouseEvent.MOUSE_RELEASED;
                break;
            case MouseEvents.MouseMoved:
                id = MouseEvent.MOUSE_MOVED;
                break;
            case MouseEvents.MouseDragged:
                id = MouseEvent.MOUSE_DRAGGED;
                break;
            case MouseEvents.MouseWheelMoved:
                id = MouseWheelEvent.MOUSE_WHEEL;
                break;
        }
        if (id == -1) {
            LOG.error("Cannot process native mouse event type: " + macType);
            return null;
        }


        // getEventParameter writes the location into this Point through the wrapping Pointer,
        // sized by point.getLength().
        Point point = new Point();
        // typeQDPoint is the 'QDpt' parameter type
        eventManager.getEventParameter(eventRef, mouseLocation,
                AppleEventsRegistry.typeQDPoint,
                new UInt32(), point.getLength(), new UInt32(), new Pointer(point));

        // The vertical component becomes y and the horizontal one x.
        int y = (int) point.get_V().getValue();
        int x = (int) point.get_H().getValue();

        // Moves and wheel events skip these reads, so button and clickCount keep 0, which is
        // MouseEvent.NOBUTTON.
        if (id != MouseEvent.MOUSE_MOVED && id != MouseWheelEvent.MOUSE_WHEEL) {
            UInt16 buttonValue = new UInt16();
            eventManager.getEventParameter(eventRef, mouseButton,
                    typeMouseButton, new UInt32(),
                    buttonValue.getLength(),
                    new UInt32(), new Pointer(buttonValue));

            // Carbon button 1 passes through as BUTTON1.
            button = (int) buttonValue.getValue();
            // Carbon's secondary (right) button is 2 and its tertiary (middle) one 3; AWT numbers
            // them the other way round.
            if (button == 2) {
                button = MouseEvent.BUTTON3;
            } else if (button == 3) {
                button = MouseEvent.BUTTON2;
            }

            UInt32 clickCountValue = new UInt32();
            eventManager.getEventParameter(eventRef, mouseClickCount,
                    typeClickCount, new UInt32(),
                    clickCountValue.getLength(),
                    new UInt32(), new Pointer(clickCountValue));
            // The unsigned 32-bit count is narrowed to int for the MouseEvent constructor.
            clickCount = (int) clickCountValue.getValue();
        }

        // Modifiers are always 0 and popupTrigger false, so no keyboard state or popup detection
        // reaches the AWT event.
        MouseEvent event = new MouseEvent(getOwner(), id, when, 0, x, y, clickCount, false, button);

        // Wheel events are rebuilt from the same fields, with scroll type and amount 0. The rotation
        // is the wheel delta, whose positive values (away from the user) Java counts as negative.
        if (id == MouseWheelEvent.MOUSE_WHEEL) {
            Int32 delta = new Int32();
            eventManager.getEventParameter(eventRef, mouseWheelDelta, typeWheelDelta, new UInt32(),
                    delta.getLength(), new UInt32(), new Pointer(delta));
            // For example, a native delta of 3 gives a wheel rotation of -3, with button and click
            // count still 0.
            event = new MouseWheelEvent(event.getComponent(), event.getID(),
                    event.getWhen(), 0, event.getX(), event.getY(), event.getClickCount(), false, 0, 0,
                    -(int) delta.getValue());
        }

        return event;
    }
}
