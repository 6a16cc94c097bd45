package com.teamdev.jxdesktop;

import java.awt.Point;
import java.util.List;

/**
 * Provides window manager for Windows and MacOS X operating systems.
 *
 * <p>The window is an UI element which is a child of desktop element (<code>UIElement</code>
 * is a base type for all the UI objects). Window object represents a top-level window.</p>
 *
 * @see UIElement
 */
public abstract class WindowManager {

    /**
     * Object monitor.
     */
    private static final Object LOCK = new Object();

    /**
     * Singleton instance.
     */
    private volatile static WindowManager instance;

    /**
     * Subclasses are created by getInstance through Class.newInstance, which needs a no-argument
     * constructor the caller can reach.
     */
    protected WindowManager() {
        // empty
    }

    /**
     * Creates an instance of singleton object.
     *
     * @return instance of WindowManager object.
     */
    public static WindowManager getInstance() {
        // The volatile field lets callers skip the lock once an instance is published. The second
        // null check inside the lock keeps a single instance when threads race.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    String className;

                    // Windows is checked before Mac OS. On any other system every call throws,
                    // because instance is never set.
                    if (PlatformContext.isWindows()) {
                        className = "com.teamdev.jxdesktop.win32.WindowsWindowManager";
                    } else if (PlatformContext.isMacOS()) {
                        className = "com.teamdev.jxdesktop.macosx.MacOSWindowManager";
                    } else {
                        throw new RuntimeException("Unsupported operating system.");
                    }

                    try {
                        // A loading or construction failure is rethrown unchecked and leaves
                        // instance null, so the next call tries again.
                        instance = (WindowManager) Class.forName(className).newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        return instance;
    }

    /**
     * Returns desktop UI element.
     *
     * <p>Desktop window is a root UI elements for all other desktop's subelements (windows,
     * processes).</p>
     *
     * @return desktop window's UI element.
     */
    public abstract UIElement getDesktopWindow();

    /**
     * Retrieves active window's UI element.
     *
     * @return active, foreground window's UI element or <code>null</code> if active window was not
     * retrieved.
     */
    public abstract UIElement getActiveWindow();

    /**
     * Obtain the list of currently all opened desktop window elements.
     *
     * @return the list of <code>UIElement</code> instances.
     */
    public abstract List getAllWindows();

    /**
     * Returns the UI element of window which is located at specified screen point.
     *
     * @param cursorPoint screen point coordinates.
     * @return the UI element object which is located on specified screen point. <code>null</code> is
     * returned if desktop window does not contain any window at specified point.
     */
    public abstract UIElement getWindowAtPoint(Point cursorPoint);

    /**
     * Returns full-screen window user object.
     *
     * @return full-screen window (for example presentation window) or <code>null</code> if there
     * is no any full-screen applications.
     */
    public abstract UIElement getFullScreen();

    /**
     * Locates the child UI element by it's title.
     * @param pattern navigation string, which must be matched to window's title string. Empty
     * string "" can be used as a wildcard for any window title search.
     *
     * @return user object which corresponds to the UI element or <code>null</code> if it was not
     * found.
     */
    public abstract UIElement findWindow(String pattern);

    /**
     * Hides all top-level windows.
     */
    public abstract void showDesktop();

}
