/*
 * Stand-in for Apple's Java extension class com.apple.eawt.CocoaComponent, written from the
 * project's callers: an AWT component backed by a native Cocoa view of the host stand-in.
 */
package com.apple.eawt;

import java.awt.Canvas;

/**
 * A component that shows a native view. The view is made through createNSViewLong when the
 * component gets its peer; sendMessage hands a message to the view on the AppKit thread.
 */
public abstract class CocoaComponent extends Canvas {

    private long view;

    /**
     * Makes the native view; returns its address.
     */
    public abstract int createNSView();

    /**
     * Makes the native view; returns its full address. By default, that of createNSView.
     */
    public long createNSViewLong() {
        return createNSView();
    }

    public void addNotify() {
        super.addNotify();
        view = createNSViewLong();
    }

    /**
     * Sends a message to the native view; the view handles it on the AppKit thread.
     */
    public void sendMessage(int messageID, Object message) {
        host.MacAppKit.awtMessage(view, messageID, message);
    }
}
