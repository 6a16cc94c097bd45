package com.teamdev.jxdesktop.win32.gdi;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;

/**
 * Native BITMAPINFOHEADER structure: the format of a device-independent bitmap.
 */
public class BitmapInfoHeader extends Structure {

  public BitmapInfoHeader() {
    init(new Parameter[]{_size, _width, _height, _planes, _bitCount, _compression, _sizeImage,
        _xPelsPerMeter, _yPelsPerMeter, _clrUsed, _clrImportant});
  }

  public void setSize(int size) {
    _size.setValue(size);
  }

  public int getWidth() {
    return (int)_width.getValue();
  }

  public void setWidth(int width) {
    _width.setValue(width);
  }

  public int getHeight() {
    return (int)_height.getValue();
  }

  /**
   * A negative height makes a top-down bitmap.
   */
  public void setHeight(int height) {
    _height.setValue(height);
  }

  public void setPlanes(int planes) {
    _planes.setValue(planes);
  }

  public void setBitCount(int bitCount) {
    _bitCount.setValue(bitCount);
  }

  public void setCompression(Bitmap.Compression compression) {
    _compression.setValue(compression.getValue());
  }

  private UInt32 _size = new UInt32();
  private Int32 _width = new Int32();
  private Int32 _height = new Int32();
  private UInt16 _planes = new UInt16();
  private UInt16 _bitCount = new UInt16();
  private UInt32 _compression = new UInt32();
  private UInt32 _sizeImage = new UInt32();
  private Int32 _xPelsPerMeter = new Int32();
  private Int32 _yPelsPerMeter = new Int32();
  private UInt32 _clrUsed = new UInt32();
  private UInt32 _clrImportant = new UInt32();
}
