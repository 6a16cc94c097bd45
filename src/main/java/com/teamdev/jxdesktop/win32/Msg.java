package com.teamdev.jxdesktop.win32;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt32;

/**
 * Native MSG structure: a message of a thread's message queue.
 */
public class Msg extends Structure {

  public Msg() {
    init(new Parameter[]{_hwnd, _message, _wParam, _lParam, _time, _point});
  }

  private Handle _hwnd = new Handle();
  private UInt _message = new UInt();
  private IntPtr _wParam = new IntPtr();
  private IntPtr _lParam = new IntPtr();
  private UInt32 _time = new UInt32();
  private Point _point = new Point();
}
