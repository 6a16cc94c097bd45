package com.teamdev.jxdesktop.win32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teamdev.jxdesktop.UIElement;
import com.teamdev.jxdesktop.WindowManager;
import com.teamdev.jxdesktop.ui.Window;
import host.Desktop;
import host.Host;
import host.HostWindow;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Listing and finding windows on the Windows stand-in host, and showing the desktop.
 */
public class WindowsWindowManagerTest {

    private static HostWindow dialog;

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Windows 10", "10.0");
        Desktop.addWindow("Notepad", "notes.txt - Notepad", new Rectangle(100, 100, 400, 300));
        dialog = Desktop.addWindow("#32770", "Save As", new Rectangle(200, 150, 300, 200));
        Desktop.setForeground(dialog);
    }

    private static List<String> titles(List elements) {
        List<String> titles = new ArrayList<String>();
        for (Object element : elements) {
            titles.add(element.toString());
        }
        return titles;
    }

    @Test
    public void listsTopLevelWindowsFrontFirstUnderTheDesktopWindow() {
        WindowManager manager = WindowManager.getInstance();
        List windows = manager.getAllWindows();
        assertEquals(java.util.Arrays.asList("Save As", "notes.txt - Notepad", "", "Program Manager"), titles(windows));
        assertTrue(windows.get(0) instanceof Window);
        UIElement desktop = manager.getDesktopWindow();
        assertEquals(windows, desktop.getChildren());
        assertNull(desktop.getParent());
        assertEquals(Desktop.screen(), desktop.getBounds());
    }

    @Test
    public void findsWindowsByTitleByPointAndTheFullScreen() {
        WindowManager manager = WindowManager.getInstance();
        assertEquals("Save As", ((Window) manager.findWindow("Save As")).getTitle());
        assertNull(manager.findWindow("Untitled - Paint"));
        assertEquals("Save As", manager.findWindow("").toString());
        assertEquals("Save As", manager.getWindowAtPoint(new Point(250, 200)).toString());
        assertEquals("notes.txt - Notepad", manager.getWindowAtPoint(new Point(120, 120)).toString());
        UIElement full = manager.getFullScreen();
        assertEquals("Program Manager", full.toString());
        assertEquals(Desktop.screen(), full.getBounds());
    }

    @Test
    public void activeWindowIsTheForegroundOneUnlessItLiesOffScreen() {
        WindowManager manager = WindowManager.getInstance();
        assertEquals("Save As", ((Window) manager.getActiveWindow()).getTitle());
        dialog.bounds.setLocation(-32000, -32000);
        assertEquals(manager.getFullScreen(), manager.getActiveWindow());
        dialog.bounds.setLocation(200, 150);
    }

    @Test
    public void showDesktopMinimizesEveryWindowButTheShells() {
        WindowManager.getInstance().showDesktop();
        for (HostWindow window : Desktop.topLevelWindows()) {
            boolean shell = window.className.equals("Progman") || window.className.equals("Shell_TrayWnd");
            assertEquals(window.toString(), !shell, window.minimized);
            window.minimized = false;
        }
        assertFalse(Desktop.topLevelWindows().isEmpty());
    }
}
