/*
 * Checks window listing and lookup on a Mac OS X 10.5 model with two displays, three applications
 * and two titled windows. One of the windows, notes.txt, holds a text view and is in the
 * foreground. The tests cover top-level window titles, the screen element spanning all displays,
 * the front application's active window, lookup by title and by point, and showDesktop hiding the
 * applications. Two tests change shared model state, the front application and the hidden flags,
 * and restore it before they end.
 */
package com.teamdev.jxdesktop.macosx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teamdev.jxdesktop.UIElement;
import com.teamdev.jxdesktop.WindowManager;
import com.teamdev.jxdesktop.ui.Screen;
import com.teamdev.jxdesktop.ui.Window;
import host.Desktop;
import host.Host;
import host.HostApplication;
import host.HostWindow;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Listing and finding the windows of the running applications on the Mac OS X stand-in host.
 */
public class MacOSWindowManagerTest {

    /**
     * Kept so a test can bring forward an application that owns no window, which leaves no active
     * window.
     */
    private static HostApplication preview;

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.5.8");
        // The displays cover x -1024 to 1280. The expected screen bounds (0, 0, 2304, 800) take
        // width 1024 + 1280 = 2304 and the height of the taller display.
        Desktop.setDisplays(new Rectangle(0, 0, 1280, 800), new Rectangle(-1024, 0, 1024, 768));
        HostApplication finder = Desktop.addApplication(101, "Finder", "/System/Library/CoreServices/Finder.app");
        HostApplication textEdit = Desktop.addApplication(102, "TextEdit", "/Applications/TextEdit.app");
        preview = Desktop.addApplication(103, "Preview", "/Applications/Preview.app");
        Desktop.addWindow("NSWindow", "Documents", new Rectangle(600, 200, 300, 200)).application = finder;
        HostWindow notes = Desktop.addWindow("NSWindow", "notes.txt", new Rectangle(100, 100, 400, 300));
        notes.application = textEdit;
        Desktop.addChild(notes, "NSTextView", "", new Rectangle(120, 140, 200, 100));
        Desktop.setForeground(notes);
    }

    /**
     * Casts each element to Window, so an element of any other type fails the test with a
     * ClassCastException.
     */
    private static List<String> titles(List windows) {
        List<String> titles = new ArrayList<String>();
        for (Object window : windows) {
            titles.add(((Window) window).getTitle());
        }
        return titles;
    }

    @Test
    public void listsEveryApplicationsWindowsUnderTheScreen() {
        WindowManager manager = WindowManager.getInstance();
        // Only the two titled windows are listed; the text view child is not among them.
        assertEquals(Arrays.asList("Documents", "notes.txt"), titles(manager.getAllWindows()));
        UIElement screen = manager.getDesktopWindow();
        assertTrue(screen instanceof Screen);
        assertEquals(new Rectangle(0, 0, 2304, 800), screen.getBounds());
        assertEquals(3, screen.getChildren().size());
        // getFullScreen answers the same element as getDesktopWindow.
        assertEquals(screen, manager.getFullScreen());
    }

    @Test
    public void activeWindowIsTheFocusedApplicationsFocusedWindow() {
        WindowManager manager = WindowManager.getInstance();
        assertEquals("notes.txt", ((Window) manager.getActiveWindow()).getTitle());
        HostApplication front = Desktop.frontApplication();
        Desktop.setFrontApplication(preview);
        assertNull(manager.getActiveWindow());
        // Restores the front application so the other tests see notes.txt as active again.
        Desktop.setFrontApplication(front);
    }

    @Test
    public void findsWindowsByTitleAndByPoint() {
        WindowManager manager = WindowManager.getInstance();
        assertEquals("notes.txt", ((Window) manager.findWindow("notes.txt")).getTitle());
        // An empty title is expected to find the Documents window, not the untitled text view.
        assertEquals("Documents", ((Window) manager.findWindow("")).getTitle());
        assertNull(manager.findWindow("Untitled"));
        // The point lies on the text view; the window that holds it is found.
        Window window = (Window) manager.getWindowAtPoint(new Point(150, 150));
        assertEquals("notes.txt", window.getTitle());
        assertEquals(manager.findWindow("notes.txt"), window);
        // (20, 20) lies outside both windows, so no window is found.
        assertNull(manager.getWindowAtPoint(new Point(20, 20)));
    }

    @Test
    public void showDesktopHidesTheApplications() {
        WindowManager.getInstance().showDesktop();
        for (HostApplication application : Desktop.applications()) {
            assertTrue(application.hidden);
            // Unhides each application so that later tests see them visible.
            application.hidden = false;
        }
        // Without this the loop above would pass vacuously on an empty list.
        assertFalse(Desktop.applications().isEmpty());
    }
}
