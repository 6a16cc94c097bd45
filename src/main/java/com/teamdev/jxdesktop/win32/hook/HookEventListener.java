package com.teamdev.jxdesktop.win32.hook;

import java.util.EventListener;

/**
 * HookEventListener describes the listener interface for hook events
 */
public interface HookEventListener extends EventListener {

    /**
     * Receives the base type, so listeners must test for the concrete event class.
     */
    void onHookEvent(HookEventObject hookEventObject);
}
