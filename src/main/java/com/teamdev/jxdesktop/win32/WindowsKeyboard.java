package com.teamdev.jxdesktop.win32;

import com.teamdev.jxdesktop.Keyboard;
import com.teamdev.jxdesktop.win32.hook.LowLevelHook;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The keyboard on Windows: a low-level keyboard hook, installed while listeners are registered.
 */
public class WindowsKeyboard extends Keyboard {

  private final LowLevelHook hook = new LowLevelHook(new KeyListener() {
    public void keyTyped(KeyEvent e) {
      processEvent(e);
    }

    public void keyPressed(KeyEvent e) {
      processEvent(e);
    }

    public void keyReleased(KeyEvent e) {
      processEvent(e);
    }
  });

  protected void setEnabled(boolean enable) {
    hook.setEnabled(enable);
  }
}
