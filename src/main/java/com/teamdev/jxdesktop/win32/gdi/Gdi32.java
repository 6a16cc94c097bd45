package com.teamdev.jxdesktop.win32.gdi;

import com.jniwrapper.Library;

/**
 * The gdi32 library.
 */
public class Gdi32 extends Library {

  private static final Gdi32 INSTANCE = new Gdi32();

  private Gdi32() {
    super("gdi32");
  }

  public static Gdi32 getInstance() {
    return INSTANCE;
  }
}
