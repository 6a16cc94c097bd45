package com.teamdev.jxdesktop.win32.gdi;

import com.jniwrapper.Function;
import com.jniwrapper.util.EnumItem;
import com.teamdev.jxdesktop.win32.Handle;

/**
 * A bitmap handle (HBITMAP).
 */
public class Bitmap extends Handle {

  /**
   * GetDIBits: copies a bitmap's pixels into a device-independent bitmap.
   */
  public static final Function FUNCTION_GET_DIBITS = Gdi32.getInstance().getFunction("GetDIBits");

  /**
   * The compression of a device-independent bitmap (BITMAPINFOHEADER.biCompression).
   */
  public static class Compression extends EnumItem {

    /**
     * Uncompressed pixels.
     */
    public static final Compression RGB = new Compression(0);

    /**
     * Uncompressed pixels laid out by the three colour masks that follow the header.
     */
    public static final Compression BITFIELDS = new Compression(3);

    private Compression(int value) {
      super(value);
    }
  }
}
