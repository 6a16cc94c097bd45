/*
 * Stand-in for the native-call library's WindowProc (com.jniwrapper.win32.ui), written from the
 * project's callers.
 */
package com.jniwrapper.win32.ui;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Java window procedure put in place of a window's own (subclassing). Each message is offered
 * to the listeners on the window's thread; one that no listener handles goes to the original
 * procedure.
 */
public class WindowProc extends Callback {

    private static final int GWLP_WNDPROC = -4;

    private final Wnd wnd;
    private final List<WindowMessageListener> listeners = new CopyOnWriteArrayList<WindowMessageListener>();
    private final Pointer.Void original = new Pointer.Void();
    private final Pointer.Void hwnd = new Pointer.Void();
    private final UInt32 message = new UInt32();
    private final Pointer.Void wParam = new Pointer.Void();
    private final Pointer.Void lParam = new Pointer.Void();
    private final Pointer.Void result = new Pointer.Void();

    public WindowProc(Wnd wnd) {
        this.wnd = wnd;
        init(new Parameter[]{hwnd, message, wParam, lParam}, result);
    }

    public void addMessageListener(WindowMessageListener listener) {
        listeners.add(listener);
    }

    /**
     * Installs this procedure on the window (SetWindowLongPtrW GWLP_WNDPROC), keeping the
     * original.
     */
    public void substitute() {
        setWindowProc(original, this);
    }

    /**
     * Puts the original procedure back.
     */
    public void restoreNative() {
        setWindowProc(new Pointer.Void(), original);
    }

    /**
     * Stops offering messages to the listeners.
     */
    public void dispose() {
        listeners.clear();
    }

    private void setWindowProc(Pointer.Void previous, Parameter procedure) {
        User32.getInstance().getFunction("SetWindowLongPtrW").invoke(previous, wnd,
                new Int32(GWLP_WNDPROC), procedure);
    }

    public void callback() {
        WindowMessage windowMessage = new WindowMessage();
        for (WindowMessageListener listener : listeners) {
            if (listener.canHandle(windowMessage, true)) {
                result.setValue(listener.handle(windowMessage));
                return;
            }
        }
        User32.getInstance().getFunction("CallWindowProcW").invoke(result, original, hwnd, message,
                wParam, lParam);
    }
}
