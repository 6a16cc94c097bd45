/*
 * A pointer-sized integer that keeps IntPtr's behaviour, except that clone returns a new SizeT
 * holding the same value.
 */
package com.teamdev.jxdesktop.win32;

public class SizeT extends IntPtr {
  public SizeT() {
  }

  public SizeT(long val) {
    super(val);
  }

  public Object clone() {
    return new SizeT(getValue());
  }
}
