/*
 * Holds the window that subclasses capture. It is set once at construction and read through
 * getWindow.
 */
package com.teamdev.jxdesktop.macosx.grab;

import com.teamdev.jxdesktop.ui.Window;

import java.awt.image.BufferedImage;

public abstract class WindowGrabber extends Grabber {
  private Window window;

  public WindowGrabber(Window window) {
    this.window = window;
  }

  protected Window getWindow() {
    return window;
  }

  @Override
  public abstract BufferedImage grab();
}
