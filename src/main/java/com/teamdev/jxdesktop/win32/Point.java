/*
 * Holds two native long integers as a structure, x first and then y, in the order they are handed
 * to init. Every constructor fills the fields through the setters. clone copies the current values
 * into a new Point. equals checks the superclass first and then compares the two fields.
 */
package com.teamdev.jxdesktop.win32;

import com.jniwrapper.LongInt;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class Point extends Structure {

  public Point() {
    super();
    // The field initializers for _x and _y run after super() returns and before this line, so both
    // are non-null when init reads them.
    init(new Parameter[]{_x, _y});
  }

  public Point(long x, long y) {
    this();
    setX(x);
    setY(y);
  }

  public Point(Point point) {
    this();
    setX(point.getX());
    setY(point.getY());
  }

  public long getX() {
    return _x.getValue();
  }

  public void setX(long x) {
    _x.setValue(x);
  }

  public long getY() {
    return _y.getValue();
  }

  public void setY(long y) {
    _y.setValue(y);
  }

  public Object clone() {
    return new Point(this);
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Point)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    final Point point = (Point)obj;

    if (!_x.equals(point._x)) {
      return false;
    }
    if (!_y.equals(point._y)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // If x hashes to 2 and y hashes to 5, this gives 29*2+5 = 63, while swapping the two values
    // gives 29*5+2 = 147.
    int result = 29 * _x.hashCode();
    result += _y.hashCode();
    return result;
  }

  private LongInt _x = new LongInt();  // x coordinate of point
  private LongInt _y = new LongInt();  // y coordinate of point
}
