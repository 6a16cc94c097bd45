/*
 * Captures a screen rectangle on Mac OS X 10.5 and later by asking CoreGraphics for a composite
 * image of every on-screen window in that area. The raw pixel bytes are copied out of the image's
 * data provider into a Java byte array, after which the native image and data are released.
 * transformBitmap then wraps those bytes, without converting them, as an opaque sRGB
 * BufferedImage.
 */
package com.teamdev.jxdesktop.macosx.grab;

import com.jniwrapper.DataBufferFactory;
import com.jniwrapper.MemoryBuffer;
import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.corefoundation.CFData;
import com.teamdev.jxdesktop.macosx.corefoundation.CFDataRef;
import com.teamdev.jxdesktop.macosx.corefoundation.CFType;
import com.teamdev.jxdesktop.macosx.corefoundation.CFTypeRef;
import com.teamdev.jxdesktop.macosx.coregraphics.CGDataProvider;
import com.teamdev.jxdesktop.macosx.coregraphics.CGDataProviderRef;
import com.teamdev.jxdesktop.macosx.coregraphics.CGImage;
import com.teamdev.jxdesktop.macosx.coregraphics.CGImageRef;
import com.teamdev.jxdesktop.macosx.coregraphics.CGRect;
import com.teamdev.jxdesktop.macosx.coregraphics.CGWindow;
import com.teamdev.jxdesktop.macosx.coregraphics.CGWindowID;
import com.teamdev.jxdesktop.macosx.coregraphics.CGWindowImageOption;
import com.teamdev.jxdesktop.macosx.coregraphics.CGWindowListOption;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.ComponentSampleModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;

public class LeopardScreenGrabber extends ScreenGrabber {
  /**
   * Each pixel in the captured data occupies four bytes, of which three are read as colour.
   */
  private static final int RGBQUAD_SIZE = 4;

  public LeopardScreenGrabber(Rectangle screenRect) {
    super(screenRect);
  }

  /**
   * Takes an image of one area of the OS X desktop
   *
   * @return screenshot of specified region (rectangle)
   */
  @Override
  public BufferedImage grab() {
    Rectangle screenRect = getScreenRect();
    CGRect cgScreenRectRef = new CGRect();
    cgScreenRectRef.size.width.setValue(screenRect.width);
    cgScreenRectRef.size.height.setValue(screenRect.height);
    cgScreenRectRef.origin.x.setValue(screenRect.x);
    cgScreenRectRef.origin.y.setValue(screenRect.y);

    // NULL_WINDOW_ID together with ON_SCREEN_ONLY requests every on-screen window inside the
    // rectangle, so the result looks like a screenshot of that area.
    CGImageRef imageRef = CGWindow.createImage(cgScreenRectRef,
            CGWindowListOption.ON_SCREEN_ONLY,
            CGWindowID.NULL_WINDOW_ID,
            CGWindowImageOption.DEFAULT);
    CGDataProviderRef cgDataProvider = CGImage.getInstance().getDataProvider(imageRef);
    // copyData returns a CFData copy that this method owns and releases once its bytes have been
    // read.
    CFDataRef dataRef = CGDataProvider.getInstance().copyData(cgDataProvider);

    //byte ptr points to array where image original data is placed
    Pointer bytePtr = CFData.getInstance().getBytePtr(dataRef);
    int width = CGImage.getInstance().getWidth(imageRef);
    int height = CGImage.getInstance().getHeight(imageRef);
    // Rows can be padded, so the stride comes from the image rather than from width times four,
    // and size covers every row including padding. For example, 50 rows of 416 bytes give 20800
    // bytes.
    int bytesPerRow = CGImage.getInstance().getBytesPerRow(imageRef);
    int size = bytesPerRow * height;
    // The image can be released now: its dimensions have been read, and the bytes live in the
    // separately owned CFData.
    CGImage.getInstance().release(imageRef);

    // This views the CFData bytes through a MemoryBuffer. The read into transformBuf must happen
    // before dataRef is released two lines below.
    MemoryBuffer extBuf = DataBufferFactory.getInstance().createExternMemoryBuffer(bytePtr.getPointerHandle(), size);
    byte[] transformBuf = new byte[size];
    extBuf.readByteArray(0, transformBuf, 0, transformBuf.length);
    CFType.getInstance().release(new CFTypeRef(dataRef));
    // The raster's dimensions come from the returned image rather than from the requested
    // rectangle.
    Rectangle rect = new Rectangle(0, 0, width, height);

    return transformBitmap(transformBuf, transformBuf.length, rect, bytesPerRow);
  }

  /**
   * Read source bitmap data, converts it into image and returns it
   */
  private static BufferedImage transformBitmap(byte[] data, int size, Rectangle bounds, int stride) {
    ColorSpace colorSpace = ColorSpace.getInstance(ColorSpace.CS_sRGB);
    ColorModel cm = new ComponentColorModel(colorSpace, false, false, Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
    DataBufferByte dbb = new DataBufferByte(data, size);

    // Band offsets 2, 1, 0 take red from the third byte, green from the second and blue from the
    // first of each four-byte pixel, and the fourth byte is never read. stride is the row length
    // in bytes, so any padding at the end of a row is skipped.
    SampleModel sm = new ComponentSampleModel(DataBuffer.TYPE_BYTE, bounds.width, bounds.height,
            RGBQUAD_SIZE, stride, new int[] { 2, 1, 0 });
    WritableRaster raster = WritableRaster.createWritableRaster(sm, dbb, new Point());

    return new BufferedImage(cm, raster, false, null);
  }
}
