/*
 * Checks screen and element captures on Mac OS X 10.5 against images that the Desktop model
 * renders itself. Class setup places two overlapping coloured windows and assigns each top-level
 * window to the application with pid 103. The tests compare captured pixels with Desktop.capture
 * or Desktop.render. They count Objective-C objects to see that a capture releases what it
 * creates, and check that saving in an unknown format writes no file.
 */
package com.teamdev.jxdesktop.macosx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teamdev.jxdesktop.CaptureUtilities;
import com.teamdev.jxdesktop.WindowManager;
import com.teamdev.jxdesktop.ui.Window;
import host.Desktop;
import host.Host;
import host.HostApplication;
import host.HostWindow;
import host.ObjC;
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
 * Captures on Mac OS X 10.5, through the window-list image.
 */
public class MacOSCaptureUtilitiesOnLeopardTest {

    /** 301 pixels wide: the image's rows are padded. */
    private static final Rectangle AREA = new Rectangle(50, 40, 301, 200);

    /**
     * Kept so the window test can render the same model window that it finds by the title "Front".
     */
    private static HostWindow front;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.5.8");
        HostApplication preview = Desktop.addApplication(103, "Preview", "/Applications/Preview.app");
        // The back window spans x 100 to 300 and the front one 250 to 450, so they overlap in x
        // 250 to 300 and y 150 to 200.
        Desktop.addWindow("Back", "Back", new Rectangle(100, 100, 200, 100)).color = new Color(0x1080F0);
        front = Desktop.addWindow("Front", "Front", new Rectangle(250, 150, 200, 100));
        front.color = new Color(0xE03020);
        // Gives every listed top-level window the same owning application, preview.
        for (HostWindow window : Desktop.topLevelWindows()) {
            window.application = preview;
        }
    }

    /**
     * Reads every pixel row by row into one ARGB array, with the scan size equal to the width. Two
     * arrays match only if the sizes and all pixels agree.
     */
    static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    public void capturesAnAreaOfTheScreen() {
        CaptureUtilities capture = CaptureUtilities.getInstance();
        // Live Objective-C objects before the capture; after it the count must be the same again.
        int objects = ObjC.objects();
        BufferedImage image = capture.createScreenCapture(AREA);
        assertArrayEquals(pixels(Desktop.capture(AREA)), pixels(image));
        // The image, its data provider and the copy of its data are all released.
        assertEquals(objects, ObjC.objects());
    }

    @Test
    public void savesACaptureInAnImageIOFormat() throws Exception {
        CaptureUtilities capture = CaptureUtilities.getInstance();
        File file = folder.newFile("capture.png");
        assertTrue(capture.createScreenCaptureAndSaveToFile(AREA, "png", file));
        assertArrayEquals(pixels(Desktop.capture(AREA)), pixels(ImageIO.read(file)));

        // Built with new File rather than newFile, so the file does not exist beforehand, and its
        // absence afterwards shows that nothing was written.
        File unknown = new File(folder.getRoot(), "capture.xyz");
        assertFalse(capture.createScreenCaptureAndSaveToFile(AREA, "xyz", unknown));
        assertFalse(unknown.exists());
    }

    @Test
    public void capturesAWindowAndOtherElementsByTheirBounds() {
        WindowManager manager = WindowManager.getInstance();
        Window window = (Window) manager.findWindow("Front");
        assertArrayEquals(pixels(Desktop.render(front)), pixels(window.getImage()));
        // The desktop window's image must equal a capture of the whole screen rectangle.
        assertArrayEquals(pixels(Desktop.capture(Desktop.screen())), pixels(manager.getDesktopWindow().getImage()));
    }
}
