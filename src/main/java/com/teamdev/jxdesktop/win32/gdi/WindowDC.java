package com.teamdev.jxdesktop.win32.gdi;

import com.teamdev.jxdesktop.win32.ui.User32;
import com.teamdev.jxdesktop.win32.ui.Wnd;

/**
 * The DC of a whole window, frame included (GetWindowDC).
 */
public class WindowDC extends DC {

  public WindowDC(Wnd wnd) {
    User32.getInstance().getFunction("GetWindowDC").invoke(this, wnd);
  }
}
