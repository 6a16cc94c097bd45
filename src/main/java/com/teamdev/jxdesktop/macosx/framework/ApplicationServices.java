/*
 * Loads the ApplicationServices framework by absolute path as one shared Library, created on the
 * first getInstance call and reused afterwards.
 */
package com.teamdev.jxdesktop.macosx.framework;

import com.jniwrapper.Library;

public class ApplicationServices extends Library {
  private static ApplicationServices _instance;

  public static ApplicationServices getInstance() {
    _instance = (_instance == null) ? new ApplicationServices() : _instance;
    return _instance;
  }

  private ApplicationServices() {
    super("/System/Library/Frameworks/ApplicationServices.framework/ApplicationServices");
  }

}
