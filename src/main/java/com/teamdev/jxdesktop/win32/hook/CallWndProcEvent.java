package com.teamdev.jxdesktop.win32.hook;

import com.teamdev.jxdesktop.win32.ui.Wnd;

/**
 * A message that the CallWndProc hook saw on its way to a window procedure. The event holds the
 * message's fields.
 */
public class CallWndProcEvent extends HookEventObject {

  private long _message;
  private long _wParam;
  private long _lParam;
  private Wnd _wnd;
  private boolean _sent;

  /**
   * @param sent true when the current thread sent the message
   */
  public CallWndProcEvent(Object source, long message, long wParam, long lParam, Wnd wnd, boolean sent) {
    super(source);
    _message = message;
    _wParam = wParam;
    _lParam = lParam;
    _wnd = wnd;
    _sent = sent;
  }
}
