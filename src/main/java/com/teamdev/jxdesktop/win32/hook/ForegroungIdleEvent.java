package com.teamdev.jxdesktop.win32.hook;

/**
 * Class describing the foreground idle notify event
 */
public class ForegroungIdleEvent extends HookEventObject {

    /**
     * Carries no data beyond the source; the event type itself is the notification.
     */
    public ForegroungIdleEvent(Object source) {
        super(source);
    }

}
