package com.teamdev.jxdesktop.win32;

import com.jniwrapper.IntegerParameter;

/**
 * A signed integer as wide as a pointer (INT_PTR).
 */
public class IntPtr extends IntegerParameter {

  public IntPtr() {
    this(0);
  }

  public IntPtr(long value) {
    super(com.sun.jna.Native.POINTER_SIZE, true, value);
  }
}
