package com.teamdev.jxdesktop.win32;

import com.jniwrapper.LongInt;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * Native RECT structure: left, top, right and bottom edges, in that order.
 */
public class Rect extends Structure {

  public Rect() {
    init(new Parameter[]{_left, _top, _right, _bottom});
  }

  public int getLeftAsInt() {
    return (int)_left.getValue();
  }

  public int getTopAsInt() {
    return (int)_top.getValue();
  }

  public int getRightAsInt() {
    return (int)_right.getValue();
  }

  public int getBottomAsInt() {
    return (int)_bottom.getValue();
  }

  public int getWidth() {
    return getRightAsInt() - getLeftAsInt();
  }

  public int getHeight() {
    return getBottomAsInt() - getTopAsInt();
  }

  private LongInt _left = new LongInt();
  private LongInt _top = new LongInt();
  private LongInt _right = new LongInt();
  private LongInt _bottom = new LongInt();
}
