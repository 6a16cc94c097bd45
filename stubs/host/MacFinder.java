/*
 * Part of the host stand-in: the Finder of Mac OS X as the target of drags out of a Java program,
 * and the drag views of the native library stand-in (stubs/native). A drag drops into the
 * Finder's drop folder, or nowhere. Not a port of either operating system.
 */
package host;

import java.awt.image.BufferedImage;

/**
 * The Finder's drop folder and the drags it saw.
 */
public final class MacFinder {

    private static String dropFolder;
    private static long dragOperations;
    private static BufferedImage dragImage;

    private MacFinder() {
    }

    /**
     * Sets where the next drags drop: the path of a Finder folder, or null when they end outside
     * any Finder window.
     */
    public static synchronized void setDropFolder(String path) {
        dropFolder = path;
    }

    /**
     * The operations the last drag allowed (an NSDragOperation mask).
     */
    public static synchronized long dragOperations() {
        return dragOperations;
    }

    /**
     * The image the last drag showed under the pointer, or null.
     */
    public static synchronized BufferedImage dragImage() {
        return dragImage;
    }

    /**
     * Forgets the drop folder and the drags; defines the drag view class.
     */
    static synchronized void install() {
        dropFolder = null;
        dragOperations = 0;
        dragImage = null;
        ObjC.defineClass("DragView", "NSView");
    }

    /**
     * Called from native code: makes a drag view.
     */
    static long newView() {
        return ObjC.newObject("DragView", null);
    }

    /**
     * Called from native code: the NSImage becomes the view's drag image.
     */
    static void setImage(long image, long view) {
        ObjC.object(view).value = ObjC.object(image).value;
    }

    /**
     * Called from native code: a drag from the view ends. The Finder takes it when it allows an
     * operation and a drop folder is set; returns an NSURL of that folder, or nil for no drop.
     */
    static synchronized long drop(long view, long operations) {
        dragOperations = operations;
        dragImage = (BufferedImage) ObjC.object(view).value;
        return operations == 0 || dropFolder == null ? 0L : ObjC.newObject("NSURL", dropFolder);
    }
}
