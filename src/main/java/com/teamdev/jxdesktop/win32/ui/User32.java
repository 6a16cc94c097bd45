package com.teamdev.jxdesktop.win32.ui;

import com.jniwrapper.Library;

/**
 * The user32 library.
 */
public class User32 extends Library {

  private static final User32 INSTANCE = new User32();

  private User32() {
    super("user32");
  }

  public static User32 getInstance() {
    return INSTANCE;
  }
}
