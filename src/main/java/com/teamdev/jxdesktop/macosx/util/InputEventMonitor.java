package com.teamdev.jxdesktop.macosx.util;

import com.teamdev.jxdesktop.macosx.carbon.CarbonEventConstants;
import com.teamdev.jxdesktop.macosx.carbon.CarbonEventManager;
import com.teamdev.jxdesktop.macosx.carbon.EventHandlerProc;
import com.teamdev.jxdesktop.macosx.carbon.EventHandlerRef;
import com.teamdev.jxdesktop.macosx.carbon.EventTypeSpec;
import com.teamdev.jxdesktop.macosx.carbon.OSStatus;

import java.awt.event.InputEvent;

/**
 * A Carbon event handler on the event monitor target that receives the system-wide keyboard or
 * mouse events, converts each one with the keyboard or the mouse event processor and hands it to
 * {@link #processEvent(InputEvent)}.
 */
public abstract class InputEventMonitor extends EventHandlerProc {
    private final EventProcessor processor;
    private final EventTypeSpec[] eventTypes;
    private EventHandlerRef handlerRef;

    /**
     * @param eventClass the event class: <code>CarbonEventConstants.EventClass.Keyboard</code> or
     *                   <code>Mouse</code>.
     * @param eventKinds the kinds of that class to receive.
     */
    protected InputEventMonitor(String eventClass, int[] eventKinds) {
        if (eventClass.equals(CarbonEventConstants.EventClass.Keyboard)) {
            processor = new KeyboardEventProcessor();
        } else {
            processor = new MouseEventProcessor();
        }
        eventTypes = new EventTypeSpec[eventKinds.length];
        for (int i = 0; i < eventKinds.length; i++) {
            eventTypes[i] = new EventTypeSpec(eventClass, eventKinds[i]);
        }
    }

    /**
     * Installs the handler on the event monitor target, or removes it; does nothing when it is
     * already installed or removed.
     *
     * @param enable <code>true</code> to install the handler.
     */
    public void setEnabled(boolean enable) {
        CarbonEventManager manager = CarbonEventManager.getInstance();
        if (enable && handlerRef == null) {
            handlerRef = manager.installEventHandler(manager.getEventMonitorTarget(), this,
                    eventTypes.length, eventTypes, null);
        } else if (!enable && handlerRef != null) {
            manager.removeEventHandler(handlerRef);
            handlerRef = null;
        }
    }

    /**
     * Converts the event and lets it go on to the other handlers.
     */
    public void callback() {
        InputEvent event = processor.processEvent(eventRef);
        if (event != null) {
            processEvent(event);
        }
        returnValue.setValue(OSStatus.NOT_HANDLED_ERROR.getValue());
    }

    /**
     * Receives each converted event.
     *
     * @param event a <code>KeyEvent</code> or a <code>MouseEvent</code>.
     */
    protected abstract void processEvent(InputEvent event);
}
