package com.teamdev.jxdesktop.macosx;

import com.teamdev.jxdesktop.CaptureUtilities;
import com.teamdev.jxdesktop.UIElement;
import com.teamdev.jxdesktop.macosx.grab.Grabber;
import com.teamdev.jxdesktop.ui.Window;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Mac OS X capture: the grabber of the system's version takes the pixels, ImageIO saves them.
 */
public class MacOSCaptureUtilities extends CaptureUtilities {

    public BufferedImage createScreenCapture(Rectangle bounds) {
        return Grabber.create(bounds).grab();
    }

    /**
     * Windows are taken by the window grabber; every other element is copied from the screen
     * inside its bounds.
     */
    public BufferedImage createScreenCapture(UIElement element) {
        if (element instanceof Window) {
            return Grabber.create((Window) element).grab();
        }
        return createScreenCapture(element.getBounds());
    }

    /**
     * Saves the capture with the ImageIO writer of the format ("png", "bmp", ...); returns false,
     * writing nothing, when there is no such writer or the file cannot be written.
     */
    public boolean createScreenCaptureAndSaveToFile(Rectangle bounds, String formatName, File file) {
        try {
            return ImageIO.write(createScreenCapture(bounds), formatName, file);
        } catch (IOException e) {
            return false;
        }
    }
}
