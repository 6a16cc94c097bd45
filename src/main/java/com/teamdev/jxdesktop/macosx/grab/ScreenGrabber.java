/*
 * Holds the rectangle that subclasses capture. It is set at construction and read back through
 * getScreenRect.
 */
package com.teamdev.jxdesktop.macosx.grab;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public abstract class ScreenGrabber extends Grabber {
  private Rectangle screenRect;

  public ScreenGrabber(Rectangle screenRect) {
    this.screenRect = screenRect;
  }

  protected Rectangle getScreenRect() {
    return screenRect;
  }

  @Override
  public abstract BufferedImage grab();
}
