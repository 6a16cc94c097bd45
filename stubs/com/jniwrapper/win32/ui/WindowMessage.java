/*
 * Stand-in for the native-call library's WindowMessage (com.jniwrapper.win32.ui), written from the
 * project's callers, which use it as a type only.
 */
package com.jniwrapper.win32.ui;

/**
 * A message a window procedure receives.
 */
public class WindowMessage {

    final Wnd wnd;
    final long message;
    final long wParam;
    final long lParam;

    WindowMessage(Wnd wnd, long message, long wParam, long lParam) {
        this.wnd = wnd;
        this.message = message;
        this.wParam = wParam;
        this.lParam = lParam;
    }
}
