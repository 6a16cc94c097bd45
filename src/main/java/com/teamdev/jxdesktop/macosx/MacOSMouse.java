package com.teamdev.jxdesktop.macosx;

import com.teamdev.jxdesktop.Mouse;
import com.teamdev.jxdesktop.macosx.carbon.CarbonEventConstants.EventClass;
import com.teamdev.jxdesktop.macosx.carbon.CarbonEventConstants.MouseEvents;
import com.teamdev.jxdesktop.macosx.util.InputEventMonitor;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * The mouse on Mac OS X: receives the system-wide mouse events through a Carbon event handler on
 * the event monitor target.
 */
public class MacOSMouse extends Mouse {
    private final InputEventMonitor monitor = new InputEventMonitor(EventClass.Mouse, new int[]{
            MouseEvents.MouseDown, MouseEvents.MouseUp, MouseEvents.MouseMoved,
            MouseEvents.MouseDragged, MouseEvents.MouseWheelMoved}) {
        protected void processEvent(InputEvent event) {
            MacOSMouse.this.processEvent((MouseEvent) event);
        }
    };

    /**
     * Constructs the mouse and installs its handler, which stays installed for the object's life.
     */
    public MacOSMouse() {
        monitor.setEnabled(true);
    }
}
