package com.teamdev.jxdesktop.win32.gdi;

import com.jniwrapper.Function;
import com.jniwrapper.Int;

/**
 * A device-dependent bitmap.
 */
public class DDBitmap extends Bitmap {

  /**
   * CreateCompatibleBitmap: a bitmap of the given DC's format.
   */
  public static final Function CREATE_COMPATIBLE_BITMAP = Gdi32.getInstance().getFunction("CreateCompatibleBitmap");

  public DDBitmap() {
  }

  /**
   * Creates a bitmap compatible with the DC.
   */
  public DDBitmap(DC dc, int width, int height) {
    CREATE_COMPATIBLE_BITMAP.invoke(this, dc, new Int(width), new Int(height));
  }
}
