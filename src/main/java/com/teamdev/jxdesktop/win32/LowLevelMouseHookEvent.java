package com.teamdev.jxdesktop.win32;

/**
 * A mouse event reported by the low-level mouse hook, as handed to a LowLevelMouseHookListener.
 */
public class LowLevelMouseHookEvent {

  private final long message;
  private final java.awt.Point point;
  private final long mouseData;

  /**
   * @param message   the mouse message (WM_MOUSEMOVE, WM_LBUTTONDOWN, ..., WM_MOUSEWHEEL).
   * @param point     the mouse position in screen coordinates.
   * @param mouseData the wheel delta in the high word for WM_MOUSEWHEEL.
   */
  public LowLevelMouseHookEvent(long message, java.awt.Point point, long mouseData) {
    this.message = message;
    this.point = point;
    this.mouseData = mouseData;
  }

  public long getMessage() {
    return message;
  }

  public java.awt.Point getPoint() {
    return new java.awt.Point(point);
  }

  public long getMouseData() {
    return mouseData;
  }
}
