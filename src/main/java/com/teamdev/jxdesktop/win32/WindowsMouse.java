package com.teamdev.jxdesktop.win32;

import com.teamdev.jxdesktop.Mouse;
import com.teamdev.jxdesktop.win32.hook.LowLevelHook;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import javax.swing.JPanel;

/**
 * The mouse on Windows: a low-level mouse hook, installed until the mouse is disposed. A
 * release where the button went down, with no move between, is also a click; a move with a button
 * held is a drag.
 */
public class WindowsMouse extends Mouse {

  private static final int WM_MOUSEMOVE = 0x200;

  private static final int WM_LBUTTONDOWN = 0x201;

  private static final int WM_MBUTTONUP = 0x208;

  private static final int WM_MOUSEWHEEL = 0x20A;

  private static final int WHEEL_DELTA = 120;

  /** Windows' default number of lines a wheel notch scrolls. */
  private static final int WHEEL_SCROLL_LINES = 3;

  /** The buttons of the messages from WM_LBUTTONDOWN on, three messages each (down, up, double click). */
  private static final int[] BUTTONS = {MouseEvent.BUTTON1, MouseEvent.BUTTON3, MouseEvent.BUTTON2};

  private final Component source = new JPanel();
  private final LowLevelHook hook = new LowLevelHook(new LowLevelMouseHookListener() {
    public void onMouseEvent(LowLevelMouseHookEvent event) {
      process(event);
    }
  });
  /** The down masks of the buttons held. */
  private int buttons;
  private boolean movedSincePress;

  public WindowsMouse() {
    hook.setEnabled(true);
  }

  /**
   * Removes all the listeners and the hook.
   */
  public void dispose() {
    super.dispose();
    hook.setEnabled(false);
  }

  private void process(LowLevelMouseHookEvent event) {
    int message = (int)event.getMessage();
    Point p = event.getPoint();
    long when = System.currentTimeMillis();
    if (message == WM_MOUSEWHEEL) {
      // A positive delta turns the wheel away from the user, which Java counts as negative.
      int delta = (short)(event.getMouseData() >> 16);
      processEvent(new MouseWheelEvent(source, MouseEvent.MOUSE_WHEEL, when, buttons, p.x, p.y, 0, false,
          MouseWheelEvent.WHEEL_UNIT_SCROLL, WHEEL_SCROLL_LINES, -delta / WHEEL_DELTA));
    } else if (message == WM_MOUSEMOVE) {
      movedSincePress = true;
      processEvent(new MouseEvent(source, buttons == 0 ? MouseEvent.MOUSE_MOVED : MouseEvent.MOUSE_DRAGGED,
          when, buttons, p.x, p.y, 0, false, MouseEvent.NOBUTTON));
    } else if (message >= WM_LBUTTONDOWN && message <= WM_MBUTTONUP) {
      int button = BUTTONS[(message - WM_LBUTTONDOWN) / 3];
      int kind = (message - WM_LBUTTONDOWN) % 3;
      if (kind == 0) {
        buttons |= InputEvent.getMaskForButton(button);
        movedSincePress = false;
        processEvent(new MouseEvent(source, MouseEvent.MOUSE_PRESSED, when, buttons, p.x, p.y, 1, false, button));
      } else if (kind == 1) {
        buttons &= ~InputEvent.getMaskForButton(button);
        processEvent(new MouseEvent(source, MouseEvent.MOUSE_RELEASED, when, buttons, p.x, p.y, 1, false, button));
        if (!movedSincePress) {
          processEvent(new MouseEvent(source, MouseEvent.MOUSE_CLICKED, when, buttons, p.x, p.y, 1, false, button));
        }
      }
    }
  }
}
