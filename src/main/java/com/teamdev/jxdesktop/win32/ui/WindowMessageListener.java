package com.teamdev.jxdesktop.win32.ui;

import java.util.EventListener;

/**
 * canHandle receives preProcessing true when it is asked before the window procedure sees the
 * message, so a listener can choose which phase it handles.
 */
public interface WindowMessageListener  extends EventListener {

    /**
     * This method should return true if the specified listener can handle the given message
     *
     * @param message given message
     * @param preProcessing called before the message is passed to window procedure
     * @return true if the listener can process the given message. false otherwise
     */
    public boolean canHandle(WindowMessage message, boolean preProcessing);

    /**
     * Handles the given message
     *
     * @param message given message
     * @return result of handling the message
     */
    public int handle(WindowMessage message);

}
