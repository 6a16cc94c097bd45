package com.teamdev.jxdesktop.win32.gdi;

import com.teamdev.jxdesktop.win32.ui.User32;
import com.teamdev.jxdesktop.win32.ui.Wnd;

/**
 * The DC of a whole window, frame included (GetWindowDC).
 */
public class WindowDC extends DC {

  private final Wnd wnd;

  public WindowDC(Wnd wnd) {
    this.wnd = wnd;
    User32.getInstance().getFunction("GetWindowDC").invoke(this, wnd);
  }

  /**
   * Gives the DC back to its window (ReleaseDC).
   */
  public void release() {
    User32.getInstance().getFunction("ReleaseDC").invoke(null, wnd, this);
  }
}
