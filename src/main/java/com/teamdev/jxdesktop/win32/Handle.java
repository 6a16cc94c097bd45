package com.teamdev.jxdesktop.win32;

import com.jniwrapper.Pointer;

/**
 * A native handle or address, pointer-sized and passed by value. castTo makes the object a
 * pointer references a view on the memory at this address.
 */
public class Handle extends Pointer.Void {

  public Handle() {
  }

  public Handle(long value) {
    super(value);
  }
}
