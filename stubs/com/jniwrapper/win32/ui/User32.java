/*
 * Stand-in for the native-call library's User32 (com.jniwrapper.win32.ui), written from the
 * project's callers.
 */
package com.jniwrapper.win32.ui;

import com.jniwrapper.Bool;
import com.jniwrapper.Library;
import com.jniwrapper.UInt32;

/**
 * The user interface library, user32.
 */
public class User32 extends Library {

    private static User32 instance;

    private User32() {
        super("user32");
    }

    public static synchronized User32 getInstance() {
        if (instance == null) {
            instance = new User32();
        }
        return instance;
    }

    /**
     * Makes the first thread share the input state of the second (AttachThreadInput).
     */
    public static void attachThreadInput(int thread, int toThread) {
        attach(thread, toThread, true);
    }

    public static void detachThreadInput(int thread, int fromThread) {
        attach(thread, fromThread, false);
    }

    private static void attach(int thread, int toThread, boolean attach) {
        getInstance().getFunction("AttachThreadInput").invoke(new Bool(), new UInt32(thread),
                new UInt32(toThread), new Bool(attach));
    }
}
