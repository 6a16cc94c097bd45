package com.teamdev.jxdesktop.win32;

/**
 * A <code>LowLevelMouseHookListener</code> interface is used to receive
 * low-level mouse hook events.
 */
public interface LowLevelMouseHookListener {

    /**
     * Invoked for each mouse event the low-level hook reports.
     */
    public void onMouseEvent(LowLevelMouseHookEvent event);
}
