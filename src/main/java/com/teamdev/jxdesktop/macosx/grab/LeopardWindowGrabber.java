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

  @Override
  public BufferedImage grab() {
    return null;
  }
}
