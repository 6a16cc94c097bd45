/*
 * Defines the grab contract, which returns a BufferedImage, and picks an implementation for the
 * running OS version. Leopard is checked first and gets the CoreGraphics window-list grabbers.
 * Tiger gets the OpenGL screen grabber, which for a window captures the window's current bounds.
 * Any other version throws UnsupportedOperationException.
 */
package com.teamdev.jxdesktop.macosx.grab;

import com.teamdev.jxdesktop.PlatformContext;
import com.teamdev.jxdesktop.ui.Window;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Base class for screen and window grabbers.
 */
public abstract class Grabber {

  public abstract BufferedImage grab();
  
  /**
   * Creates grabber to capture screen bounds
   */
  public static Grabber create(Rectangle screenRect) {
    if (PlatformContext.isLeopard()) {
      return new LeopardScreenGrabber(screenRect);
    } else if (PlatformContext.isTiger()) {
      return new TigerScreenGrabber(screenRect);
    } else {
      throw new UnsupportedOperationException("Supports only Mac OS X 10.4.+");
    }
  }

  /**
   * Creates grabber for window capturing
   */
  public static Grabber create(Window window) {
    if (PlatformContext.isLeopard()) {
      return new LeopardWindowGrabber(window);
    } else if (PlatformContext.isTiger()) {
      return new TigerScreenGrabber(window.getBounds());
    } else {
      throw new UnsupportedOperationException("Supports only Mac OS X 10.5.+");
    }
  }
}
