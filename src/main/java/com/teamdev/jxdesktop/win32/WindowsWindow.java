/*
 * Adds window-only operations to the element wrapper: title, state, moving, resizing, raising,
 * icon and capture. Size and location setters reread the window rectangle, so the half they leave
 * alone keeps its current value. setBounds and toFront first make the window visible and restore
 * it when needed. getImage goes through CaptureUtilities, which takes the print-window path for a
 * Window.
 */
package com.teamdev.jxdesktop.win32;

import com.teamdev.jxdesktop.CaptureUtilities;
import com.teamdev.jxdesktop.ui.Window;
import com.teamdev.jxdesktop.win32.ui.WindowPlacement;
import com.teamdev.jxdesktop.win32.ui.Wnd;

import java.awt.Dimension;
import java.awt.IllegalComponentStateException;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class WindowsWindow extends WindowsUIElement implements Window {
  public WindowsWindow(Wnd wnd) {
    super(wnd);
  }

  public String getTitle() {
    return getWindow().getWindowText();
  }

  public boolean isMinimized() {
    return getWindow().isMinimized();
  }

  public boolean isActive() {
    Wnd activeWindow = Wnd.getForegroundWindow();
    return getWindow().equals(activeWindow);
  }

  public void setSize(Dimension newSize) {
    setSize(newSize.width, newSize.height);
  }

  public void setSize(int width, int height) {
    Wnd window = getWindow();
    Rect rect = window.getWindowRect();
    // Keeps the current left and top and changes only the size.
    window.moveWindow(rect.getLeftAsInt(), rect.getTopAsInt(), width, height, true);
  }

  public void setLocation(java.awt.Point newLocation) {
    setLocation(newLocation.x, newLocation.y);
  }

  public void setLocation(int x, int y) {
    Wnd window = getWindow();
    Rect rect = window.getWindowRect();
    // Keeps the current width and height and changes only the position.
    window.moveWindow(x, y, rect.getWidth(), rect.getHeight(), true);
  }

  public void setBounds(Rectangle r) {
    setBounds(r.x, r.y, r.width, r.height);
  }

  public void setBounds(int x, int y, int width, int height) {
    Wnd window = getWindow();
    if (window.isNull()) {
      throw new IllegalArgumentException("Window parameter is not valid.");
    }
    if (!window.isVisible()) {
      window.setVisible(true);
    }
    // A minimized or maximized window is restored first so that the move applies to its normal
    // position. A null placement skips the restore and moves the window anyway.
    if (window.isMinimized() || window.isMaximized()) {
      WindowPlacement placement = window.getWindowPlacement();
      if (placement != null) {
        // SW_RESTORE
        placement.showCmd.setValue(9L);
        // If the restore cannot be applied, the method throws before any move.
        if (!window.setWindowPlacement(placement)) {
          throw new IllegalStateException("Unable to resotre window.");
        }
      }
    }
    window.moveWindow(x, y, width, height, true);
  }

  public void toFront() {
    Wnd window = getWindow();
    if (window.isNull()) {
      throw new IllegalArgumentException("Window parameter is not valid.");
    }
    if (!window.isVisible()) {
      window.setVisible(true);
    }
    // A minimized window is only restored; it is not made topmost or focused.
    if (window.isMinimized()) {
      WindowPlacement placement = window.getWindowPlacement();
      if (placement != null) {
        // SW_RESTORE
        placement.showCmd.setValue(9L);
        if (!window.setWindowPlacement(placement)) {
          throw new IllegalStateException("Unable to resotre window.");
        }
      }
    } else {
      // Turning topmost on and then off brings the window above the others and leaves it
      // non-topmost afterwards.
      window.setTopmost(true);
      window.setTopmost(false);
      window.setFocus();
    }
  }

  public BufferedImage getIcon() {
    Wnd wnd = getWindow();
    if (wnd != null && !wnd.isNull()) {
      // Any exception while reading the icon yields null, as does a null or empty handle.
      try {
        return wnd.getIcon();
      } catch (Exception ignored) {
        return null;
      }
    }
    return null;
  }

  public BufferedImage getImage() throws IllegalComponentStateException {
    // Uses the singleton directly rather than the inherited static field, so it does not depend on
    // initialize() having run.
    return CaptureUtilities.getInstance().createScreenCapture(this);
  }
}
