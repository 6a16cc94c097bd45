/*
 * Loads the CoreFoundation framework by absolute path as one shared Library, created on the first
 * getInstance call and then reused.
 */
package com.teamdev.jxdesktop.macosx.framework;

import com.jniwrapper.Library;

public class CoreFoundation extends Library {
  private static CoreFoundation _instance;

  public static CoreFoundation getInstance() {
    _instance = (_instance == null) ? new CoreFoundation() : _instance;
    return _instance;
  }

  private CoreFoundation() {
    super("/System/Library/Frameworks/CoreFoundation.framework/CoreFoundation");
  }


}
