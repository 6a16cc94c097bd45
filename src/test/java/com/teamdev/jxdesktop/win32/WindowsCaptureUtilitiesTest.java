package com.teamdev.jxdesktop.win32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamdev.jxdesktop.CaptureUtilities;
import com.teamdev.jxdesktop.UIElement;
import com.teamdev.jxdesktop.WindowManager;
import host.Desktop;
import host.Host;
import host.HostWindow;
import host.WindowsGdi32;
import host.WindowsGdiplus;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Screen and window captures on the Windows stand-in host, into images and files.
 */
public class WindowsCaptureUtilitiesTest {

    private static final Rectangle AREA = new Rectangle(50, 40, 300, 200);
    private static HostWindow back;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Windows 10", "10.0");
        back = Desktop.addWindow("Back", "Back", new Rectangle(100, 100, 200, 100));
        back.color = new Color(0x10, 0x80, 0xF0);
        HostWindow front = Desktop.addWindow("Front", "Front", new Rectangle(250, 150, 200, 100));
        front.color = new Color(0xE0, 0x30, 0x20);
    }

    private static void assertPixels(BufferedImage expected, BufferedImage actual) {
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        for (int y = 0; y < expected.getHeight(); y++) {
            for (int x = 0; x < expected.getWidth(); x++) {
                assertEquals("pixel " + x + "," + y, expected.getRGB(x, y) | 0xFF000000, actual.getRGB(x, y));
            }
        }
    }

    @Test
    public void capturesAnAreaOfTheScreen() {
        assertPixels(Desktop.capture(AREA), CaptureUtilities.getInstance().createScreenCapture(AREA));
    }

    @Test
    public void capturesWindowsThroughPrintWindowAndOtherElementsByBounds() {
        UIElement window = WindowManager.getInstance().findWindow("Back");
        int gdiObjects = WindowsGdi32.objects();
        new WindowsCaptureUtilities();
        assertPixels(Desktop.render(back), window.getImage());
        UIElement desktop = WindowManager.getInstance().getDesktopWindow();
        assertPixels(Desktop.capture(Desktop.screen()), CaptureUtilities.getInstance().createScreenCapture(desktop));
        assertPixels(Desktop.capture(Desktop.screen()), desktop.getImage());

        back.minimized = true;
        try {
            window.getImage();
            fail("a minimized window cannot be printed");
        } catch (IllegalStateException expected) {
        } finally {
            back.minimized = false;
        }
        // Every capture, the failed one too, frees the DCs and bitmaps it made.
        assertEquals(gdiObjects, WindowsGdi32.objects());
    }

    @Test
    public void savesACaptureInTheNamedFormat() throws Exception {
        CaptureUtilities capture = CaptureUtilities.getInstance();
        int gdiObjects = WindowsGdi32.objects();
        int gdiplusObjects = WindowsGdiplus.objects();
        for (String format : new String[] {"png", "PNG", "bmp"}) {
            File file = folder.newFile("capture." + format);
            assertTrue(capture.createScreenCaptureAndSaveToFile(AREA, format, file));
            assertPixels(Desktop.capture(AREA), ImageIO.read(file));
        }
        File jpeg = folder.newFile("capture.jpeg");
        assertTrue(capture.createScreenCaptureAndSaveToFile(AREA, "jpeg", jpeg));
        assertEquals(AREA.width, ImageIO.read(jpeg).getWidth());

        File unknown = new File(folder.getRoot(), "capture.xyz");
        assertFalse(capture.createScreenCaptureAndSaveToFile(AREA, "xyz", unknown));
        assertFalse(unknown.exists());
        assertEquals(gdiObjects, WindowsGdi32.objects());
        assertEquals(gdiplusObjects, WindowsGdiplus.objects());
    }
}
