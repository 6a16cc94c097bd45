/*
 * Answers window queries by looking up native handles and wrapping them. Top-level results become
 * WindowsWindow, while the desktop and the full screen become plain WindowsUIElement. The
 * constructor must run before any element's getImage, because it initializes the shared capture
 * utilities.
 */
package com.teamdev.jxdesktop.win32;

import com.teamdev.jxdesktop.UIElement;
import com.teamdev.jxdesktop.WindowManager;
import com.teamdev.jxdesktop.win32.ui.Wnd;

import java.util.LinkedList;
import java.util.List;

public class WindowsWindowManager extends WindowManager {
  public WindowsWindowManager() {
    WindowsUIElement.initialize();
  }

   public UIElement getDesktopWindow() {
        Wnd desktopWindow = Wnd.getDesktopWindow();
        return new WindowsUIElement(desktopWindow);
  }

  public UIElement getActiveWindow() {
    Wnd foregroundWindow = Wnd.getForegroundWindow();
    // Returns the full-screen element only when both the right and bottom edges are at or below
    // zero, for example right -100 and bottom -50. A right edge of 1 is enough to keep the
    // foreground window.
    if (foregroundWindow.getWindowRect().getRightAsInt() > 0 || foregroundWindow.getWindowRect().getBottomAsInt() > 0) {
      return new WindowsWindow(foregroundWindow);
    } else {
      return getFullScreen();
    }
  }

  public List getAllWindows() {
    final List result = new LinkedList();
    final List windows = Wnd.getAllWindows();
    for (int i = 0; i < windows.size(); i++) {
      final Wnd wnd = (Wnd)windows.get(i);
      result.add(new WindowsWindow(wnd));
    }
    return result;
  }

  @Override
  public UIElement getWindowAtPoint(java.awt.Point point) {
    Wnd wnd = Wnd.getWindowFromPoint(point.x, point.y);
    return new WindowsWindow(wnd);
  }

  @Override
  public UIElement getFullScreen() {
    Wnd desktop = Wnd.findWindow("Progman");
    return new WindowsUIElement(desktop);
  }

  @Override
  public UIElement findWindow(String name) {
    Wnd wnd = Wnd.findWindowByName(name);
    // A name that matches no window gives null rather than a wrapper.
    return !wnd.isNull() ? new WindowsWindow(wnd) : null;
  }

  @Override
  public void showDesktop() {
    // WM_COMMAND
    Wnd.findWindow("Shell_TrayWnd").postMessage(273, 0x197L, 0L);
  }
}
