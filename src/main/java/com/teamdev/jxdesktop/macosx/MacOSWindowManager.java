package com.teamdev.jxdesktop.macosx;

import com.teamdev.jxdesktop.UIElement;
import com.teamdev.jxdesktop.WindowManager;
import com.teamdev.jxdesktop.macosx.accessibility.AXError;
import com.teamdev.jxdesktop.macosx.accessibility.AXException;
import com.teamdev.jxdesktop.macosx.accessibility.AXUIElement;
import com.teamdev.jxdesktop.macosx.accessibility.AXUIElementRef;
import com.teamdev.jxdesktop.macosx.accessibility.AXValueRef;
import com.teamdev.jxdesktop.macosx.carbon.ProcessSerialNumber;
import com.teamdev.jxdesktop.macosx.cocoa.nsworkspace.NSWorkspace;
import com.teamdev.jxdesktop.macosx.framework.Carbon;
import com.teamdev.jxdesktop.macosx.ui.MacOSScreen;
import com.teamdev.jxdesktop.macosx.ui.MacOSWindow;
import com.teamdev.jxdesktop.ui.Window;

import java.awt.Point;
import java.util.LinkedList;
import java.util.List;

/**
 * Window manager of Mac OS X: the windows are the accessibility elements of the running
 * applications.
 */
public class MacOSWindowManager extends WindowManager {

    public MacOSWindowManager() {
    }

    /**
     * Returns the screen: the system-wide element.
     */
    public UIElement getDesktopWindow() {
        return new MacOSScreen(AXUIElement.getInstance().createSystemWide());
    }

    /**
     * Returns the focused window of the focused application, or null when there is none.
     */
    public UIElement getActiveWindow() {
        final AXValueRef application =
                MacOSUIElement.copyAttribute(AXUIElement.getInstance().createSystemWide(), "AXFocusedApplication");
        final AXValueRef window = application == null ? null
                : MacOSUIElement.copyAttribute(new AXUIElementRef(application), "AXFocusedWindow");
        return window == null ? null : new MacOSWindow(new AXUIElementRef(window));
    }

    /**
     * Returns the windows of every process, process by process.
     */
    public List getAllWindows() {
        final List windows = new LinkedList();
        final Carbon carbon = Carbon.getInstance();
        final ProcessSerialNumber psn = carbon.getFirstProcess();
        for (int status = psn == null ? -1 : 0; status == 0; status = carbon.getNextProcess(psn)) {
            final AXUIElementRef application =
                    AXUIElement.getInstance().createApplication((int) carbon.getProcessPID(psn));
            final List elements = MacOSUIElement.copyElements(application, "AXWindows");
            for (int i = 0; i < elements.size(); i++) {
                windows.add(new MacOSWindow((AXUIElementRef) elements.get(i)));
            }
        }
        return windows;
    }

    /**
     * Returns the window that holds the element at the point, or null when no window is there.
     */
    public UIElement getWindowAtPoint(Point cursorPoint) {
        final AXUIElement accessibility = AXUIElement.getInstance();
        final AXUIElementRef element;
        try {
            element = accessibility.copyElementAtPosition(accessibility.createSystemWide(), cursorPoint);
        } catch (AXException e) {
            if (e.getResult().equals(AXError.NO_VALUE)) {
                return null;
            }
            throw e;
        }
        // Climbs to the element whose parent is its application.
        final UIElement application =
                new MacOSUIElement(accessibility.createApplication((int) accessibility.getProcessID(element)));
        MacOSUIElement window = new MacOSUIElement(element);
        for (UIElement parent = window.getParent(); parent != null && !parent.equals(application);
             parent = window.getParent()) {
            window = (MacOSUIElement) parent;
        }
        return new MacOSWindow(window.getElementRef());
    }

    /**
     * Returns the screen, as getDesktopWindow does.
     */
    public UIElement getFullScreen() {
        return getDesktopWindow();
    }

    /**
     * Returns the first window whose title equals the pattern; "" matches any window.
     */
    public UIElement findWindow(String pattern) {
        final List windows = getAllWindows();
        for (int i = 0; i < windows.size(); i++) {
            final Window window = (Window) windows.get(i);
            if (pattern.length() == 0 || pattern.equals(window.getTitle())) {
                return window;
            }
        }
        return null;
    }

    /**
     * Hides the other applications, and so their windows.
     */
    public void showDesktop() {
        NSWorkspace.sharedWorkspace().hideOtherApplications();
    }
}
