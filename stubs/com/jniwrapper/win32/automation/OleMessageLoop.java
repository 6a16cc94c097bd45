/*
 * Stand-in for the native-call library's OleMessageLoop (com.jniwrapper.win32.automation),
 * written from the project's callers.
 */
package com.jniwrapper.win32.automation;

import com.jniwrapper.win32.MessageLoopThread;
import com.jniwrapper.win32.ole.OleFunctions;

/**
 * A message loop whose thread has initialised OLE. The shared one is started by getInstance; a
 * new one is not started until doStart.
 */
public class OleMessageLoop extends MessageLoopThread {

    private static OleMessageLoop instance;

    public OleMessageLoop() {
        super("OleMessageLoop");
    }

    public static synchronized OleMessageLoop getInstance() {
        if (instance == null) {
            instance = new OleMessageLoop();
            instance.doStart();
        }
        return instance;
    }

    protected void onStart() {
        OleFunctions.oleInitialize();
    }
}
