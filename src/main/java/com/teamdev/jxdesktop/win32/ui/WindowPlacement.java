package com.teamdev.jxdesktop.win32.ui;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt;
import com.teamdev.jxdesktop.win32.Point;
import com.teamdev.jxdesktop.win32.Rect;

/**
 * Native WINDOWPLACEMENT structure: the show state and the normal position of a window. The
 * length member is preset, as GetWindowPlacement and SetWindowPlacement require.
 */
public class WindowPlacement extends Structure {

  public UInt showCmd = new UInt();

  public WindowPlacement() {
    init(new Parameter[]{_length, _flags, showCmd, _minPosition, _maxPosition, _normalPosition});
    _length.setValue(getLength());
  }

  private UInt _length = new UInt();
  private UInt _flags = new UInt();
  private Point _minPosition = new Point();
  private Point _maxPosition = new Point();
  private Rect _normalPosition = new Rect();
}
