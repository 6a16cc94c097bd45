package com.teamdev.jxdesktop.win32.gdi;

import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.UInt;
import com.jniwrapper.WideString;
import com.jniwrapper.util.EnumItem;
import com.teamdev.jxdesktop.win32.Handle;

/**
 * A device context handle (HDC). Each member calls its gdi32 function.
 */
public class DC extends Handle {

  /**
   * Creates a DC for a device; null strings are passed as NULL.
   */
  public static DC createDC(String driver, String device, String output, Parameter initData) {
    DC result = new DC();
    function("CreateDCW").invoke(result, wide(driver), wide(device), wide(output), initData);
    return result;
  }

  /**
   * Creates a memory DC compatible with the given one.
   */
  public static DC createCompatibleDC(DC dc) {
    DC result = new DC();
    function("CreateCompatibleDC").invoke(result, dc);
    return result;
  }

  /**
   * Selects the bitmap into this DC and returns the bitmap it replaces.
   */
  public Bitmap selectObject(Bitmap bitmap) {
    Bitmap previous = new Bitmap();
    function("SelectObject").invoke(previous, this, bitmap);
    return previous;
  }

  /**
   * Copies a block of pixels from the source DC to the destination DC.
   */
  public static void bitBlt(DC destination, int x, int y, int width, int height, DC source, int sourceX,
                            int sourceY, RasterOperation operation) {
    function("BitBlt").invoke(null, destination, new Int(x), new Int(y), new Int(width), new Int(height), source,
        new Int(sourceX), new Int(sourceY), new UInt(operation.getValue()));
  }

  public static void deleteObject(Handle object) {
    function("DeleteObject").invoke(null, object);
  }

  public static void deleteDC(DC dc) {
    function("DeleteDC").invoke(null, dc);
  }

  private static Function function(String name) {
    return Gdi32.getInstance().getFunction(name);
  }

  private static WideString wide(String value) {
    return value == null ? null : new WideString(value);
  }

  /**
   * A raster operation code of BitBlt.
   */
  public static class RasterOperation extends EnumItem {

    public static final RasterOperation SRCCOPY = new RasterOperation(0x00CC0020);

    public RasterOperation(long value) {
      super((int)value);
    }
  }
}
