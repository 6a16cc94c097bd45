/*
 * Describes a native structure holding a window's size field, two rectangles, three 32-bit style
 * and status words, two border values and two 16-bit values.
 */
package com.teamdev.jxdesktop.win32.ui;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.teamdev.jxdesktop.win32.Rect;

public class WindowInfo extends Structure {
  public UInt32  size = new UInt32();
  public Rect    rect = new Rect();
  public Rect    clientRect = new Rect();
  public UInt32  style = new UInt32();
  public UInt32  exStyle = new UInt32();
  public UInt32  status = new UInt32();
  public UInt    borderWidth = new UInt();
  public UInt    borderHeight = new UInt();
  public UInt16  atomType = new UInt16();
  public UInt16  creatorVersion = new UInt16();

  public WindowInfo() {
    // Fields are registered in declaration order, so the two 16-bit values come last, after both
    // rectangles and the 32-bit words.
    init(new Parameter[] {size, rect, clientRect, style, exStyle, status, borderWidth, borderHeight, atomType, creatorVersion});
  }
}
