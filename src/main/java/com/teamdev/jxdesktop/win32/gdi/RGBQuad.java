package com.teamdev.jxdesktop.win32.gdi;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

/**
 * Native RGBQUAD structure: one pixel of a 32-bit device-independent bitmap, blue first.
 */
public class RGBQuad extends Structure {

  public RGBQuad() {
    init(new Parameter[]{_blue, _green, _red, _reserved});
  }

  private UInt8 _blue = new UInt8();
  private UInt8 _green = new UInt8();
  private UInt8 _red = new UInt8();
  private UInt8 _reserved = new UInt8();
}
