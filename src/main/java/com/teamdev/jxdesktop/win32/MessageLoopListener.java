package com.teamdev.jxdesktop.win32;

import java.util.EventListener;

/**
 * Used to receive events from the message loop.
 */
public interface MessageLoopListener extends EventListener {

    /**
     * Invoked when message loop receives any message.
     *
     * @param message the message
     */
    boolean onMessage(Msg message);
}
