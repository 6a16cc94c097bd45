/*
 * The host stand-in's desktop model: the screen and its displays, the windows in z-order, the
 * foreground window, the running applications, and the pixels drawn from them. Both host
 * stand-ins answer from it; whoever runs the library here sets it up through this class. Not a
 * port of either operating system.
 */
package host;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * The desktop model. Reset by Host.runAs.
 */
public final class Desktop {

    private static Rectangle screen;
    private static List<Rectangle> displays;
    /** Every window, top-level ones front first; children follow their parents' order. */
    private static List<HostWindow> windows;
    private static List<HostApplication> applications;
    private static HostWindow foreground;
    private static HostApplication frontApplication;
    private static Color background;
    private static long nextHandle;

    static {
        reset();
    }

    private Desktop() {
    }

    /**
     * An empty desktop: one 1280x800 display, no windows, no applications.
     */
    public static synchronized void reset() {
        screen = new Rectangle(0, 0, 1280, 800);
        displays = new ArrayList<Rectangle>();
        displays.add(new Rectangle(screen));
        windows = new ArrayList<HostWindow>();
        applications = new ArrayList<HostApplication>();
        foreground = null;
        frontApplication = null;
        background = new Color(0x20, 0x40, 0x60);
        nextHandle = 0x10010;
    }

    /**
     * The bounds of the whole screen: the union of the displays.
     */
    public static synchronized Rectangle screen() {
        return new Rectangle(screen);
    }

    public static synchronized List<Rectangle> displays() {
        return new ArrayList<Rectangle>(displays);
    }

    /**
     * Sets the displays; the screen becomes their union. The first is the main display.
     */
    public static synchronized void setDisplays(Rectangle... bounds) {
        displays = new ArrayList<Rectangle>();
        screen = new Rectangle(bounds[0]);
        for (Rectangle r : bounds) {
            displays.add(new Rectangle(r));
            screen = screen.union(r);
        }
    }

    public static synchronized Color background() {
        return background;
    }

    /**
     * Adds a visible top-level window in front of the others.
     */
    public static synchronized HostWindow addWindow(String className, String title, Rectangle bounds) {
        HostWindow window = createWindow(className, title, bounds);
        windows.add(0, window);
        return window;
    }

    /**
     * Creates a window with a handle of its own that stays out of the window list (such as the
     * root window a host hangs the top-level windows on).
     */
    public static synchronized HostWindow createWindow(String className, String title, Rectangle bounds) {
        HostWindow window = new HostWindow(nextHandle, className, title, bounds);
        nextHandle += 0x10;
        return window;
    }

    /**
     * Adds a child window of parent.
     */
    public static synchronized HostWindow addChild(HostWindow parent, String className, String title,
                                                   Rectangle bounds) {
        HostWindow child = addWindow(className, title, bounds);
        windows.remove(child);
        windows.add(child);
        child.parent = parent;
        child.application = parent.application;
        parent.children.add(child);
        return child;
    }

    /**
     * Adds a running application.
     */
    public static synchronized HostApplication addApplication(int pid, String name, String path) {
        HostApplication application = new HostApplication(pid, name, path);
        applications.add(application);
        if (frontApplication == null) {
            frontApplication = application;
        }
        return application;
    }

    public static synchronized List<HostApplication> applications() {
        return new ArrayList<HostApplication>(applications);
    }

    public static synchronized HostApplication application(int pid) {
        for (HostApplication application : applications) {
            if (application.pid == pid) {
                return application;
            }
        }
        return null;
    }

    public static synchronized HostApplication frontApplication() {
        return frontApplication;
    }

    public static synchronized void setFrontApplication(HostApplication application) {
        frontApplication = application;
    }

    /**
     * The top-level windows, front first.
     */
    public static synchronized List<HostWindow> topLevelWindows() {
        List<HostWindow> result = new ArrayList<HostWindow>();
        for (HostWindow window : windows) {
            if (window.parent == null) {
                result.add(window);
            }
        }
        return result;
    }

    /**
     * The window with the handle, or null.
     */
    public static synchronized HostWindow window(long handle) {
        for (HostWindow window : windows) {
            if (window.handle == handle) {
                return window;
            }
        }
        return null;
    }

    public static synchronized HostWindow foreground() {
        return foreground;
    }

    /**
     * Makes the window the foreground one, in front of the others; its application comes to the
     * front.
     */
    public static synchronized void setForeground(HostWindow window) {
        foreground = window;
        if (window != null) {
            toFront(window);
            if (window.application != null) {
                frontApplication = window.application;
            }
        }
    }

    /**
     * Moves the window in front of the other top-level windows (topmost ones stay in front).
     */
    public static synchronized void toFront(HostWindow window) {
        windows.remove(window);
        int at = 0;
        if (!window.topmost) {
            while (at < windows.size() && windows.get(at).topmost) {
                at++;
            }
        }
        windows.add(at, window);
    }

    /**
     * The frontmost showing top-level window that contains the point, or null.
     */
    public static synchronized HostWindow topLevelWindowAt(Point point) {
        for (HostWindow window : topLevelWindows()) {
            if (window.isShowing() && window.bounds.contains(point)) {
                return window;
            }
        }
        return null;
    }

    /**
     * The screen's pixels of the area: the background, then each showing window from back to
     * front.
     */
    public static synchronized BufferedImage capture(Rectangle area) {
        BufferedImage image = new BufferedImage(area.width, area.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.translate(-area.x, -area.y);
        g.setColor(background);
        g.fill(area);
        for (int i = windows.size() - 1; i >= 0; i--) {
            HostWindow window = windows.get(i);
            if (window.isShowing()) {
                g.setColor(window.color);
                g.fill(window.bounds);
            }
        }
        g.dispose();
        return image;
    }

    /**
     * The pixels of one window as if nothing covered it.
     */
    public static synchronized BufferedImage render(HostWindow window) {
        BufferedImage image = new BufferedImage(window.bounds.width, window.bounds.height,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(window.color);
        g.fillRect(0, 0, window.bounds.width, window.bounds.height);
        g.dispose();
        return image;
    }
}
