package com.teamdev.jxdesktop.macosx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamdev.jxdesktop.UIElement;
import com.teamdev.jxdesktop.WindowManager;
import com.teamdev.jxdesktop.macosx.accessibility.AXError;
import com.teamdev.jxdesktop.macosx.accessibility.AXException;
import com.teamdev.jxdesktop.ui.Window;
import host.Desktop;
import host.Host;
import host.HostApplication;
import host.HostWindow;
import host.MacAccessibility;
import host.MacAppKit;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A window and its elements through accessibility on the Mac OS X stand-in host.
 */
public class MacOSWindowTest {

    private static HostApplication textEdit;
    private static HostWindow notes;

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.5.8");
        textEdit = Desktop.addApplication(102, "TextEdit", "/Applications/TextEdit.app");
        textEdit.icon = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        textEdit.icon.setRGB(1, 2, Color.ORANGE.getRGB());
        Desktop.addWindow("NSWindow", "draft.txt", new Rectangle(0, 0, 100, 100)).minimized = true;
        notes = Desktop.addWindow("NSWindow", "notes.txt", new Rectangle(100, 100, 400, 300));
        Desktop.addChild(notes, "NSTextView", "", new Rectangle(120, 140, 200, 100));
        for (HostWindow window : Desktop.topLevelWindows()) {
            window.application = textEdit;
        }
        notes.settable.add("AXPosition");
        notes.settable.add("AXSize");
    }

    private static Window window(String title) {
        return (Window) WindowManager.getInstance().findWindow(title);
    }

    /** Waits until the tasks queued on the AppKit thread so far have run. */
    private static void waitForAppKit() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        MacAppKit.invokeLater(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void elementsFormATreeWithBoundsAndVisibility() {
        Window window = window("notes.txt");
        assertEquals(new Rectangle(100, 100, 400, 300), window.getBounds());
        UIElement text = (UIElement) window.getChildren().get(0);
        assertEquals(new Rectangle(120, 140, 200, 100), text.getBounds());
        assertEquals(window, text.getParent());
        assertEquals(window.hashCode(), text.getParent().hashCode());
        UIElement application = window.getParent();
        assertEquals(2, application.getChildren().size());
        assertNull(application.getParent());
        assertTrue(text.isVisible());
        assertFalse(window("draft.txt").isVisible());
        textEdit.hidden = true;
        assertFalse(text.isVisible());
        textEdit.hidden = false;
    }

    @Test
    public void readsTitleStateAndIcon() {
        Window window = window("notes.txt");
        assertEquals("notes.txt", window.getTitle());
        assertFalse(window.isMinimized());
        assertTrue(window("draft.txt").isMinimized());
        assertTrue(window.isActive());
        assertFalse(window("draft.txt").isActive());
        assertEquals(Color.ORANGE.getRGB(), window.getIcon().getRGB(1, 2));
    }

    @Test
    public void movesResizesAndRaises() throws Exception {
        Window window = window("notes.txt");
        window.setSize(500, 350);
        assertEquals(new Rectangle(100, 100, 500, 350), notes.bounds);
        assertEquals(Thread.currentThread().getName(), MacAccessibility.changedOn());
        window.setLocation(new Point(300, 200));
        waitForAppKit();
        assertEquals(new Point(300, 200), window.getLocation());
        assertEquals("AWT-AppKit", MacAccessibility.changedOn());
        window.setBounds(10, 20, 30, 40);
        waitForAppKit();
        assertEquals(new Rectangle(10, 20, 30, 40), notes.bounds);

        Window draft = window("draft.txt");
        assertEquals("notes.txt", Desktop.topLevelWindows().get(0).title);
        draft.setLocation(50, 50);
        draft.toFront();
        waitForAppKit();
        assertEquals("draft.txt", Desktop.topLevelWindows().get(0).title);
        // Not settable: the draft stays where it was.
        assertEquals(new Point(0, 0), draft.getLocation());
        notes.bounds.setBounds(100, 100, 400, 300);
        Desktop.toFront(notes);
    }

    @Test
    public void refusesEveryCallWhileAccessibilityIsOff() {
        Window window = window("notes.txt");
        MacAccessibility.setEnabled(false);
        try {
            window.getTitle();
            fail();
        } catch (AXException e) {
            assertEquals(AXError.API_DISABLED, e.getResult());
        } finally {
            MacAccessibility.setEnabled(true);
        }
    }
}
