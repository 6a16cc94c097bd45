/*
 * Stand-in for the native-call library's Wnd (com.jniwrapper.win32.ui), written from the project's
 * callers.
 */
package com.jniwrapper.win32.ui;

import com.jniwrapper.Bool;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;

/**
 * A window handle (HWND).
 */
public class Wnd extends Pointer.Void {

    public Wnd() {
    }

    public Wnd(long handle) {
        super(handle);
    }

    /**
     * The handle of a displayed AWT window. The real library reads it from the window's peer; the
     * stand-in asks the host, which made a window for it.
     */
    public Wnd(java.awt.Window window) {
        this(host.WindowsThreads.handleOf(window));
    }

    /**
     * Puts a message into the queue of the window's thread (PostMessageW).
     */
    public void postMessage(int message, long wParam, long lParam) {
        User32.getInstance().getFunction("PostMessageW").invoke(new Bool(), this, new UInt32(message),
                new Pointer.Void(wParam), new Pointer.Void(lParam));
    }
}
