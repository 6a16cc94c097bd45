package com.teamdev.jxdesktop.macosx;

import com.teamdev.jxdesktop.Keyboard;
import com.teamdev.jxdesktop.macosx.carbon.CarbonEventConstants.EventClass;
import com.teamdev.jxdesktop.macosx.carbon.CarbonEventConstants.KeyboardEvents;
import com.teamdev.jxdesktop.macosx.util.InputEventMonitor;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * The keyboard on Mac OS X: receives the system-wide key events through a Carbon event handler on
 * the event monitor target, installed while any key listener is registered.
 */
public class MacOSKeyboard extends Keyboard {
    private final InputEventMonitor monitor = new InputEventMonitor(EventClass.Keyboard, new int[]{
            KeyboardEvents.KeyDown, KeyboardEvents.KeyUp, KeyboardEvents.KeyModifiersChanged}) {
        protected void processEvent(InputEvent event) {
            MacOSKeyboard.this.processEvent((KeyEvent) event);
        }
    };

    protected void setEnabled(boolean enable) {
        monitor.setEnabled(enable);
    }
}
