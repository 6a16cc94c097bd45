package com.teamdev.jxdesktop.win32.hook;

import com.teamdev.jxdesktop.win32.ui.Wnd;

/**
 * Carries the value the window procedure returned, in addition to the message fields held by the
 * base event.
 */
public class CallWndProcRetEvent extends CallWndProcEvent {

  private long _result;

  /**
   * The result is stored exactly as passed; its meaning depends on the message.
   */
  public CallWndProcRetEvent(Object source,
                             long result,
                             long message,
                             long wParam,
                             long lParam,
                             Wnd wnd,  boolean sent) {
    super(source, message, wParam, lParam, wnd, sent);
    _result = result;
  }

  /**
   * The result of the message processing. The value is specific to the message being processed.
   */
  public long getResult() {
    return _result;
  }

}
