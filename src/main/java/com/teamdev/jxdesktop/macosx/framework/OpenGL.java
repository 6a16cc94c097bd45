/*
 * Loads the OpenGL framework by absolute path as one shared Library, created when the class
 * initializes.
 */
package com.teamdev.jxdesktop.macosx.framework;

import com.jniwrapper.Library;

public class OpenGL extends Library {
  private static OpenGL instance = new OpenGL();

  public static OpenGL getInstance() {
    instance = (instance == null) ? new OpenGL() : instance;
    return instance;
  }

  private OpenGL() {
    super("/System/Library/Frameworks/OpenGL.framework/OpenGL");
  }
}
