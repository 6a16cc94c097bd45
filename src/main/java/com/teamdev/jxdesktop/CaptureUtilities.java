package com.teamdev.jxdesktop;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Provides utility methods for capturing snapshot.
 */
public abstract class CaptureUtilities {
    /**
     * Singleton object lock.
     */
    private static final Object LOCK = new Object();

    /**
     * Singleton instance.
     */
    private volatile static CaptureUtilities instance;

    /**
     * Constructs new object instance.
     */
    protected CaptureUtilities() {
        // empty
    }

    /**
     * Creates an instance of singleton object.
     *
     * @return the utility object.
     */
    public static CaptureUtilities getInstance() {
        // The volatile field lets callers skip the lock once an instance is published. The second
        // null check inside the lock stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    String className;

                    // Windows is checked before Mac OS. On any other system this throws on every
                    // call, since instance stays null.
                    if (PlatformContext.isWindows()) {
                        className = "com.teamdev.jxdesktop.win32.WindowsCaptureUtilities";
                    } else if (PlatformContext.isMacOS()) {
                        className = "com.teamdev.jxdesktop.macosx.MacOSCaptureUtilities";
                    } else {
                        throw new RuntimeException("Unsupported operating system.");
                    }

                    try {
                        // The platform class is loaded by name, so it needs a reachable
                        // no-argument constructor. Any failure is rethrown unchecked and leaves
                        // instance null, so a later call tries again.
                        instance = (CaptureUtilities) Class.forName(className).newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        return instance;
    }

    /**
     * Creates a capture screen image of specified area.
     *
     * @param bounds rectangular screen area.
     * @return complete screen image.
     */
    public abstract BufferedImage createScreenCapture(Rectangle bounds);

    /**
     * Creates a capture screen image for specified UI element.
     *
     * @param element UI element.
     * @return image object.
     */
    public abstract BufferedImage createScreenCapture(UIElement element);

    /**
     * Creates a capture screen image of specified area and saves it to a file
     * in the given format.
     */
    public abstract boolean createScreenCaptureAndSaveToFile(Rectangle bounds,
                                                             String formatName, File file);
}
