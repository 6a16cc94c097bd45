package com.teamdev.jxdesktop.win32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamdev.jxdesktop.UIElement;
import com.teamdev.jxdesktop.WindowManager;
import com.teamdev.jxdesktop.ui.Window;
import com.teamdev.jxdesktop.win32.ui.WindowsScreen;
import com.teamdev.jxdesktop.win32.ui.Wnd;
import host.Desktop;
import host.Host;
import host.HostWindow;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reading and changing windows and their elements on the Windows stand-in host.
 */
public class WindowsWindowTest {

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Windows 10", "10.0");
    }

    private static Window window(HostWindow model) {
        return (Window) WindowManager.getInstance().findWindow(model.title);
    }

    @Test
    public void readsTreeStateAndBounds() {
        HostWindow frame = Desktop.addWindow("Frame", "Editor", new Rectangle(40, 30, 500, 400));
        Desktop.addChild(frame, "Edit", "text", new Rectangle(50, 60, 200, 20));
        Window editor = window(frame);
        UIElement child = (UIElement) editor.getChildren().get(0);
        assertEquals("text", child.toString());
        assertEquals(editor, child.getParent());
        assertEquals(child, WindowManager.getInstance().getWindowAtPoint(new Point(60, 70)));
        assertEquals(new Rectangle(40, 30, 500, 400), editor.getBounds());
        assertEquals(new Point(50, 60), child.getLocation());
        assertEquals(new Dimension(200, 20), child.getSize());
        assertTrue(child.isVisible());
        frame.visible = false;
        assertFalse(child.isVisible());
        frame.visible = true;
        frame.minimized = true;
        assertTrue(editor.isVisible());
        assertTrue(editor.isMinimized());
        frame.minimized = false;

        // A maximized window's frame overhangs its monitor by its border on each side.
        frame.maximized = true;
        frame.border = 8;
        frame.bounds = new Rectangle(-8, -8, 1296, 816);
        assertEquals(new Rectangle(0, 0, 1280, 800), editor.getBounds());
        frame.bounds = new Rectangle(1272, -8, 1296, 816);
        assertEquals(new Rectangle(1280, 0, 1280, 800), editor.getBounds());
        frame.bounds = new Rectangle(-8, -8, 1296, 816);
        frame.maximized = false;
        Rectangle screen = new WindowsScreen(Wnd.findWindowByName("Editor")).getBounds();
        assertEquals(new Rectangle(0, 0, 1296, 816), screen);
    }

    @Test
    public void updateRepaintsAVisibleWindowAndItsChildren() {
        HostWindow frame = Desktop.addWindow("Frame", "Viewer", new Rectangle(40, 30, 500, 400));
        HostWindow field = Desktop.addChild(frame, "Static", "", new Rectangle(50, 60, 200, 20));
        window(frame).update();
        assertTrue(frame.paints > 0);
        assertTrue(field.paints > 0);
        int paints = frame.paints;
        frame.visible = false;
        window(frame).update();
        assertEquals(paints, frame.paints);
    }

    @Test
    public void movesAndResizesRestoringMinimizedOrMaximizedWindowsFirst() {
        HostWindow model = Desktop.addWindow("Player", "Player", new Rectangle(10, 10, 300, 200));
        Window player = window(model);
        player.setLocation(50, 60);
        player.setSize(320, 240);
        assertEquals(new Rectangle(50, 60, 320, 240), model.bounds);

        model.visible = false;
        model.minimized = true;
        player.setBounds(new Rectangle(70, 80, 100, 90));
        assertTrue(model.visible);
        assertFalse(model.minimized);
        assertEquals(new Rectangle(70, 80, 100, 90), player.getBounds());

        model.maximized = true;
        player.setBounds(1, 2, 3, 4);
        assertFalse(model.maximized);
        assertEquals(new Rectangle(1, 2, 3, 4), model.normalBounds);

        model.minimized = true;
        model.elevated = true;
        try {
            player.setBounds(5, 6, 7, 8);
            fail("an elevated window refuses the restore");
        } catch (IllegalStateException expected) {
            assertTrue(model.minimized);
        }
    }

    @Test
    public void toFrontRaisesAndFocusesOrRestoresAMinimizedWindow() {
        HostWindow back = Desktop.addWindow("Back", "Back", new Rectangle(0, 0, 100, 100));
        HostWindow front = Desktop.addWindow("Front", "Front", new Rectangle(0, 0, 100, 100));
        Window window = window(back);
        assertFalse(window.isActive());
        window.toFront();
        assertTrue(window.isActive());
        assertFalse(back.topmost);
        assertTrue(Desktop.topLevelWindows().indexOf(back) < Desktop.topLevelWindows().indexOf(front));

        front.minimized = true;
        window(front).toFront();
        assertFalse(front.minimized);
        assertTrue(window.isActive());
    }

    @Test
    public void readsTheIconAsAnImage() {
        HostWindow model = Desktop.addWindow("App", "App", new Rectangle(0, 0, 100, 100));
        assertNull(window(model).getIcon());
        model.icon = new BufferedImage(16, 8, BufferedImage.TYPE_INT_ARGB);
        model.icon.setRGB(3, 2, 0x80FF4020);
        BufferedImage icon = window(model).getIcon();
        assertEquals(16, icon.getWidth());
        assertEquals(8, icon.getHeight());
        assertEquals(0x80FF4020, icon.getRGB(3, 2));
        assertEquals(0, icon.getRGB(4, 2));
    }
}
