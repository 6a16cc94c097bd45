/*
 * Part of the host stand-in's desktop model: a window. Not a port of either operating system.
 */
package host;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A window of the desktop model. Its pixels are a filled rectangle in a colour of its own.
 */
public class HostWindow {

    public final long handle;
    public String className;
    public String title;
    /** Bounds in screen coordinates. */
    public Rectangle bounds;
    /** Bounds to restore a minimized or maximized window to. */
    public Rectangle normalBounds;
    public boolean visible = true;
    public boolean minimized;
    public boolean maximized;
    public boolean topmost;
    public HostWindow parent;
    public final List<HostWindow> children = new ArrayList<HostWindow>();
    public HostApplication application;
    public BufferedImage icon;
    public Color color;
    /** Names of the attributes that may be set (accessibility). */
    public final Set<String> settable = new HashSet<String>();
    /**
     * Windows: the window's process runs elevated, so a program's changes to its placement,
     * position and z-order are refused.
     */
    public boolean elevated;
    /** Windows: part of the window waits to be painted. */
    public boolean invalid;
    /** Windows: the times the window was painted (WM_PAINT). */
    public int paints;
    /** Windows: the width of the window's border on each side. */
    public int border;

    HostWindow(long handle, String className, String title, Rectangle bounds) {
        this.handle = handle;
        this.className = className;
        this.title = title;
        this.bounds = new Rectangle(bounds);
        this.normalBounds = new Rectangle(bounds);
        this.color = Color.getHSBColor((handle * 0.137f) % 1f, 0.7f, 0.9f);
    }

    /**
     * True when the window is shown, not minimized, and its application is not hidden.
     */
    public boolean isShowing() {
        return visible && !minimized && (application == null || !application.hidden)
                && (parent == null || parent.isShowing());
    }

    public String toString() {
        return "\"" + title + "\" " + className + " 0x" + Long.toHexString(handle);
    }
}
