/*
 * Loads the System framework and exposes bcopy and memcpy, which copy n bytes between native
 * memory blocks. Note that bCopy takes the source first, while memcopy takes the destination
 * first, matching the C functions. The byte count is passed as a UInt32.
 */
package com.teamdev.jxdesktop.macosx.framework;

import com.jniwrapper.Library;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;

public class System extends Library {
  private static System instance;

  public static System getInstance() {
    instance = (instance == null) ? new System() : instance;
    return instance;
  }

  private System() {
    super("/System/Library/Frameworks/System.framework/System");
  }

  public void bCopy(Pointer.Void src, Pointer.Void dest, long n) {
    getFunction("bcopy").invoke(null, src, dest, new UInt32(n));
  }

  public void memcopy(Pointer.Void dest, Pointer.Void src, long n) {
    getFunction("memcpy").invoke(null, dest, src, new UInt32(n));
  }
}
