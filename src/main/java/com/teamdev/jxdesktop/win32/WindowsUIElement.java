/*
 * Adapts a native window handle to the UIElement interface. Children and parents come back as new
 * wrappers. Geometry comes from the window rectangle, trimmed for maximized frames, and getImage
 * copies that trimmed rectangle from the screen. initialize() must run before getImage, because it
 * sets the static captureUtilities, and WindowsWindowManager's constructor calls it. Equality
 * compares only handle values.
 */
package com.teamdev.jxdesktop.win32;

import com.teamdev.jxdesktop.CaptureUtilities;
import com.teamdev.jxdesktop.UIElement;
import com.teamdev.jxdesktop.win32.ui.WindowInfo;
import com.teamdev.jxdesktop.win32.ui.Wnd;

import java.awt.Dimension;
import java.awt.IllegalComponentStateException;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;

public class WindowsUIElement implements UIElement {
  /**
   * Package-private. Until it runs, captureUtilities stays null and getImage fails with a
   * NullPointerException.
   */
  static void initialize() {
    captureUtilities = CaptureUtilities.getInstance();
  }

  private static CaptureUtilities captureUtilities;

  public WindowsUIElement(Wnd window) {
    this.window = window;
  }

  public List getChildren() {
    final List children = new LinkedList();
    final List wndChildren = getWindow().getChildWindows();
    final int count = wndChildren.size();
    for (int i = 0; i < count; i++) {
      final Wnd child = (Wnd)wndChildren.get(i);
      children.add(new WindowsUIElement(child));
    }
    return children;
  }

  public UIElement getParent() {
    final Wnd parent = getWindow().getParent();
    // A null parent handle yields null rather than a wrapper.
    return parent.isNull() ? null : new WindowsUIElement(parent);
  }

  public void update() {
    final Wnd wnd = getWindow();
    if (wnd.isVisible()) {
      // Invalidates the whole client area with erasing and paints it, then redraws the frame and
      // every child.
      wnd.invalidateRect(null, true);
      wnd.update();
      // RDW_FRAME | RDW_UPDATENOW | RDW_ALLCHILDREN | RDW_INVALIDATE
      wnd.redraw(null, null, 1409);
    }
  }

  public boolean isVisible() {
    return getWindow().isVisible();
  }

  public String toString() {
    return getWindow().getWindowText();
  }

  private Rectangle getVisibleBounds() {
    return getVisibleBounds(getWindow().getWindowRect());
  }

  private Rectangle getVisibleBounds(Rect dimension) {
    int width = dimension.getWidth();
    int height = dimension.getHeight();

    int x = dimension.getLeftAsInt();
    int y = dimension.getTopAsInt();

    int borderOffsetX = 0;
    int borderOffsetY = 0;

    // A maximized window's frame overhangs its monitor by the border width, so the overhang is
    // removed on both sides. Origin (-8,-8) with size 1936x1096 and 8-pixel borders gives
    // (0,0,1920,1080).
    if (getWindow().isMaximized()) {
      WindowInfo info = getWindow().getWindowInfo();
      borderOffsetX = (int) info.borderWidth.getValue() * 2;
      borderOffsetY = (int) info.borderHeight.getValue() * 2;
      x += borderOffsetX / 2;
      y += borderOffsetY / 2;
    }

    return new Rectangle(x, y, width - borderOffsetX, height - borderOffsetY);
  }

  public Rectangle getBounds() {
    return getVisibleBounds();
  }

  public java.awt.Point getLocation() {
    return getBounds().getLocation();
  }

  public Dimension getSize() {
    return getBounds().getSize();
  }

  public BufferedImage getImage() throws IllegalComponentStateException {
    Rect dimension = getWindow().getWindowRect();
    Rectangle bounds = getVisibleBounds(dimension);
    // Always copies from the screen, so anything overlapping the element shows in the image.
    // WindowsWindow overrides this with a print-window capture.
    return captureUtilities.createScreenCapture(bounds);
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof WindowsUIElement)) {
      return false;
    }
    WindowsUIElement other = (WindowsUIElement)obj;
    // Two wrappers of the same handle are equal, because both hash to the handle value.
    return hashCode() == other.hashCode();
  }

  public int hashCode() {
    // The handle value cast to int, which drops its high 32 bits.
    return (int)getWindow().getValue();
  }

  protected Wnd getWindow() {
    return window;
  }

  private Wnd window;
}
