package com.teamdev.jxdesktop.macosx.grab;

import com.teamdev.jxdesktop.ui.Window;

import java.awt.image.BufferedImage;

/**
 * Window grabber that Grabber.create(Window) returns on Leopard.
 */
public class LeopardWindowGrabber extends WindowGrabber {

  public LeopardWindowGrabber(Window window) {
    super(window);
  }

  /**
   * Takes the window's area of the screen, with whatever lies over the window.
   */
  @Override
  public BufferedImage grab() {
    return new LeopardScreenGrabber(getWindow().getBounds()).grab();
  }
}
