package com.teamdev.jxdesktop.win32.ui;

/**
 * Adds a per-message choice of whether the message still reaches the window procedure.
 */
public interface WindowMessageListenerEx extends WindowMessageListener {

    /**
     * This method should return <b>true</b> if the given message should be passed to window procedure
     *
     * @param message given message
     * @return <b>true</b> if the given message should be passed to window procedure, <b>false</b> otherwise
     */
    public boolean isCallWindowProc(WindowMessage message);
}
