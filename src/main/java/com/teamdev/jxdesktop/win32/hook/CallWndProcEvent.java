package com.teamdev.jxdesktop.win32.hook;

import com.teamdev.jxdesktop.win32.ui.Wnd;

/**
 * A message that the CallWndProc hook saw on its way to a window procedure.
 */
public class CallWndProcEvent extends HookEventObject {

  /**
   * @param sent true when the current thread sent the message
   */
  public CallWndProcEvent(Object source, long message, long wParam, long lParam, Wnd wnd, boolean sent) {
    super(source);
  }
}
