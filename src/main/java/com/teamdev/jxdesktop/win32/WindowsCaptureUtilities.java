/*
 * Captures screen areas and windows as BufferedImages, and can save a screen area to a file
 * through GDI+. A rectangle capture copies the screen into a memory bitmap with BitBlt. A window
 * capture has the window print itself into a memory DC. Both read the pixels back as a top-down
 * 32-bit DIB with GetDIBits and wrap those bytes in an image through transformBitmap and the
 * shared sRGB colorModel. The file path hands the bitmap to GDI+ instead and picks an encoder by
 * MIME type.
 */
package com.teamdev.jxdesktop.win32;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.DataBufferFactory;
import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.Int32;
import com.jniwrapper.Library;
import com.jniwrapper.MemoryBuffer;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt32;
import com.jniwrapper.UInt8;
import com.teamdev.jxdesktop.CaptureUtilities;
import com.teamdev.jxdesktop.UIElement;
import com.teamdev.jxdesktop.image.DataBufferByte;
import com.teamdev.jxdesktop.ui.Window;
import com.teamdev.jxdesktop.win32.gdi.Bitmap;
import com.teamdev.jxdesktop.win32.gdi.BitmapInfoHeader;
import com.teamdev.jxdesktop.win32.gdi.DC;
import com.teamdev.jxdesktop.win32.gdi.DDBitmap;
import com.teamdev.jxdesktop.win32.gdi.Gdi32;
import com.teamdev.jxdesktop.win32.gdi.RGBQuad;
import com.teamdev.jxdesktop.win32.gdi.WindowDC;
import com.teamdev.jxdesktop.win32.gdip.GdiplusStartupInput;
import com.teamdev.jxdesktop.win32.gdip.ImageCodecInfo;
import com.teamdev.jxdesktop.win32.ole.CLSID;
import com.teamdev.jxdesktop.win32.ole.OleStr;

import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.ComponentSampleModel;
import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;
import java.io.File;

public class WindowsCaptureUtilities extends CaptureUtilities {

  public WindowsCaptureUtilities() {
    DC.deleteDC(DC.createDC("DISPLAY", null, null, null));
    ColorSpace cs = ColorSpace.getInstance(ColorSpace.CS_sRGB);
    // An opaque sRGB model with three byte components and no alpha, matching the three bands that
    // transformBitmap exposes from each 4-byte pixel.
    colorModel = new ComponentColorModel(cs, HAS_ALPHA, IS_ALPHA_PREMULTIPLIED, Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
  }

  public BufferedImage createScreenCapture(Rectangle r) {
    // LOCK is static, so rectangle captures from every instance run one at a time while they fill
    // and delete the shared imageBitmap slot.
    synchronized (LOCK) {
      // Uses RGBQUAD_SIZE bytes per pixel. With a 4-byte RGBQUAD, a 100x50 area needs 100*50*4 =
      // 20000 bytes.
      final int bufferSize = r.width * r.height * RGBQUAD_SIZE;
      DC hDC = DC.createDC("DISPLAY", null, null, null);
      DC hMemDC = DC.createCompatibleDC(hDC);
      // Fills imageBitmap with a bitmap compatible with the screen DC. It must be selected into
      // hMemDC before BitBlt can draw into it.
      DDBitmap.CREATE_COMPATIBLE_BITMAP.invoke(imageBitmap, hDC, new Int(r.width), new Int(r.height));
      // The previous bitmap is kept so it can be put back into hMemDC during cleanup.
      Bitmap oldBitmap = hMemDC.selectObject(imageBitmap);

      long ropFlag = DC.RasterOperation.SRCCOPY.getValue();
      DC.RasterOperation ropScrCopy = new DC.RasterOperation(ropFlag);
      // Copies from screen coordinates (r.x, r.y) to the memory bitmap's origin, for r.width by
      // r.height pixels.
      DC.bitBlt(hMemDC, 0, 0, r.width, r.height, hDC, r.x, r.y, ropScrCopy);

      DataBufferFactory bf = DataBufferFactory.getInstance();
      MemoryBuffer dib = bf.allocateMemoryBuffer(bufferSize);
      BitmapInfoHeader bi = new BitmapInfoHeader();

      Pointer biPtr = new Pointer(bi);

      // Covers the header plus width*height+3 quads. The three extra quads leave room for the
      // colour masks that BITFIELDS compression places after the header.
      int sizeInfo = RGBQUAD_SIZE * (r.width * r.height + 3) + bi.getLength();
      MemoryBuffer biBuffer = bf.allocateMemoryBuffer(sizeInfo);
      Handle biHandle = new Handle(biBuffer.getHandle());
      // Makes bi refer to biBuffer, so the setters below write the header into the memory that
      // GetDIBits receives.
      biHandle.castTo(biPtr);

      bi.setSize(bi.getLength());
      bi.setWidth(r.width);
      // A negative height requests a top-down DIB, so row 0 is the top screen row and the byte
      // order matches the raster's row order.
      bi.setHeight(-r.height);
      bi.setPlanes(1);
      // At 32 bits per pixel every row is exactly width*RGBQUAD_SIZE bytes with no padding, which
      // is the scanline stride transformBitmap assumes.
      bi.setBitCount(32);
      bi.setCompression(Bitmap.Compression.BITFIELDS);

      // Reads every scanline, from row 0 through r.height, out of imageBitmap into dib, with
      // DIB_RGB_COLORS so the values are literal RGB.
      Bitmap.FUNCTION_GET_DIBITS.invoke(null, new Parameter[]{hMemDC, imageBitmap, new UInt(0), new UInt(r.height),
          new Handle(dib.getHandle()), biHandle, new UInt(DIB_RGB_COLORS)});

      // The original bitmap goes back into hMemDC before imageBitmap is deleted, because GDI
      // should not delete a bitmap that is still selected into a DC.
      hMemDC.selectObject(oldBitmap);
      DC.deleteObject(imageBitmap);
      DC.deleteDC(hMemDC);
      DC.deleteDC(hDC);

      // Only dib goes on to the image; the header buffer is not used after GetDIBits.
      return transformBitmap(dib, bufferSize, r);
    }
  }

  public BufferedImage createScreenCapture(UIElement element) {
    // A Window is captured from its own DC through captureWindow. Any other element is copied from
    // the screen at its getBounds() rectangle.
    if (element instanceof Window) {
      return captureWindow((Window)element);
    } else {
      return createScreenCapture(element.getBounds());
    }
  }

  /**
   * Uses the GDI+ encoder whose MIME type equals "image/" + imageFormat, ignoring case: "png"
   * matches image/png. Returns false and saves nothing when no encoder matches. Returns true once
   * the save is invoked; status is not read. GDI+ is shut down and the bitmap and DCs are freed on
   * both paths.
   */
  public boolean createScreenCaptureAndSaveToFile(Rectangle r, String imageFormat, File file) {
    DC hDC = DC.createDC("DISPLAY", null, null, null);
    DC hMemDC = DC.createCompatibleDC(hDC);

    // Uses its own bitmap phbm rather than the shared imageBitmap, and runs outside LOCK.
    DDBitmap phbm = new DDBitmap();
    Function function = Gdi32.getInstance().getFunction("CreateCompatibleBitmap");
    function.invoke(phbm, hDC, new Int(r.width), new Int(r.height));

    Bitmap oldBitmap = hMemDC.selectObject(phbm);

    long ropFlag = DC.RasterOperation.SRCCOPY.getValue();
    DC.RasterOperation ropScrCopy = new DC.RasterOperation(ropFlag);
    DC.bitBlt(hMemDC, 0, 0, r.width, r.height, hDC, r.x, r.y, ropScrCopy);

    Library gdiplus = new Library("gdiplus");

    Function startup = gdiplus.getFunction("GdiplusStartup");
    Int32 startupStatus = new Int32();
    IntPtr gdiplus_token = new IntPtr();
    GdiplusStartupInput input = new GdiplusStartupInput();
    // GDI+ must be started before any Gdip call. The token it returns is required by
    // GdiplusShutdown on both exit paths.
    startup.invoke(
        startupStatus,
        new Pointer.OutOnly(gdiplus_token),
        new Pointer.Const(input),
        new Pointer.OutOnly(new Int32()));

    Pointer.Void bitmap = new Pointer.Void();
    Int32 status = new Int32();
    Function createBitmap = gdiplus.getFunction("GdipCreateBitmapFromHBITMAP");
    // Wraps phbm in a GDI+ bitmap, passing a null palette handle.
    createBitmap.invoke(
        status,
        phbm,
        new Handle(0),
        new Pointer(bitmap));

    UInt encoderSize = new UInt();
    UInt numEncoders = new UInt();

    Function getEncodersSize = gdiplus.getFunction("GdipGetImageEncodersSize");
    // The first call returns the encoder count and their total byte size. That size sets the byte
    // array that GdipGetImageEncoders fills below.
    getEncodersSize.invoke(
        status,
        new Pointer(numEncoders),
        new Pointer(encoderSize));

    PrimitiveArray pEncoderInfo = new PrimitiveArray(UInt8.class, (int)encoderSize.getValue());
    Pointer pEncoderInfoPtr = new Pointer(pEncoderInfo);

    Function getEncoders = gdiplus.getFunction("GdipGetImageEncoders");
    getEncoders.invoke(status,
        numEncoders,
        encoderSize,
        pEncoderInfoPtr);

    ImageCodecInfo ici = new ImageCodecInfo();
    ComplexArray codecInfo = new ComplexArray(ici, (int)numEncoders.getValue());
    Pointer codecPointer = new Pointer(codecInfo);
    // Views the raw encoder bytes as numEncoders ImageCodecInfo records, so each record's mimeType
    // and clsid can be read.
    pEncoderInfoPtr.castTo(codecPointer);

    final int max = codecInfo.getElementCount();
    for (int i = 0; i < max; i++) {
      ImageCodecInfo imageCodecInfo = (ImageCodecInfo)codecInfo.getElement(i);
      if (imageCodecInfo.mimeType.getValue().equalsIgnoreCase("image/" + imageFormat)) {
        CLSID clsid = imageCodecInfo.clsid;
        Function saveImage = gdiplus.getFunction("GdipSaveImageToFile");
        saveImage.invoke(
            status,
            bitmap,
            new OleStr(file.getAbsolutePath()),
            new Pointer(clsid),
            new UInt32());
        gdiplus.getFunction("GdipDisposeImage").invoke(status, bitmap);
        gdiplus.getFunction("GdiplusShutdown").invoke(null, gdiplus_token);
        hMemDC.selectObject(oldBitmap);
        DC.deleteObject(phbm);
        DC.deleteDC(hMemDC);
        DC.deleteDC(hDC);
        return true;
      }
    }
    // Both return paths free the same GDI+ objects, bitmap and DCs.
    gdiplus.getFunction("GdipDisposeImage").invoke(status, bitmap);
    gdiplus.getFunction("GdiplusShutdown").invoke(null, gdiplus_token);
    hMemDC.selectObject(oldBitmap);
    DC.deleteObject(phbm);
    DC.deleteDC(hMemDC);
    DC.deleteDC(hDC);
    return false;
  }

  /**
   * The window must be a WindowsWindow. Throws IllegalStateException when printWindow fails. The
   * bitmap, memory DC and window DC are freed on both paths.
   */
  private BufferedImage captureWindow(Window window) {
    WindowsWindow wnd = (WindowsWindow)window;
    WindowDC odc = new WindowDC(wnd.getWindow());
    DC hdc = DC.createCompatibleDC(odc);
    Rect dimension = wnd.getWindow().getWindowRect();
    // Turns the window rectangle into an origin plus a size. Only the size is used to build the
    // bitmap and the raster.
    Rectangle r = new Rectangle(dimension.getLeftAsInt(), dimension.getTopAsInt(), dimension.getWidth(), dimension.getHeight());
    // The bitmap is compatible with the window DC rather than the display DC, and is sized to the
    // whole window rectangle.
    DDBitmap bitmap = new DDBitmap(odc, r.width, r.height);
    Bitmap oldBitmap = hdc.selectObject(bitmap);
    // On success the bitmap is read out as in the rectangle capture, but from the
    // window-compatible memory DC.
    if (wnd.getWindow().printWindow(hdc)) {
      int bufferSize = r.width * r.height * RGBQUAD_SIZE;
      DataBufferFactory bf = DataBufferFactory.getInstance();
      MemoryBuffer dib = bf.allocateMemoryBuffer(bufferSize);
      BitmapInfoHeader bi = new BitmapInfoHeader();
      Pointer pointer = new Pointer(bi);
      int sizeInfo = RGBQUAD_SIZE * (r.width * r.height + 3) + bi.getLength();
      MemoryBuffer b = bf.allocateMemoryBuffer(sizeInfo);
      Handle h = new Handle(b.getHandle());
      h.castTo(pointer);
      bi.setSize(bi.getLength());
      bi.setWidth(r.width);
      bi.setHeight(-r.height);
      bi.setPlanes(1);
      bi.setBitCount(32);
      bi.setCompression(Bitmap.Compression.BITFIELDS);
      Bitmap.FUNCTION_GET_DIBITS.invoke(null, new Parameter[]{hdc, bitmap, new UInt(0), new UInt(r.height), new Handle(dib.getHandle()), h, new UInt(DIB_RGB_COLORS)});
      hdc.selectObject(oldBitmap);
      DC.deleteObject(bitmap);
      DC.deleteDC(hdc);
      // The window DC is released rather than deleted, since it was obtained for the window and
      // not created with createDC.
      odc.release();
      return transformBitmap(dib, bufferSize, r);
    } else {
      hdc.selectObject(oldBitmap);
      DC.deleteObject(bitmap);
      DC.deleteDC(hdc);
      odc.release();
      throw new IllegalStateException("Unable to capture specified UIElement");
    }
  }

  /**
   * Builds an image over the native dib memory with a pixel stride of RGBQUAD_SIZE and a row
   * stride of width*RGBQUAD_SIZE. Band offsets {2,1,0} read bytes 2, 1 and 0 of each pixel as red,
   * green and blue, because a DIB stores each pixel as blue, green, red, reserved. The fourth byte
   * is skipped. Example: in a 3-pixel-wide image, pixel (1,1) starts at byte 1*12+1*4 = 16, so its
   * red value is byte 18.
   */
  private BufferedImage transformBitmap(MemoryBuffer dib, int size, Rectangle r) {
    DataBufferByte db = new DataBufferByte(dib, size);
    WritableRaster raster = WritableRaster.createWritableRaster(new ComponentSampleModel(DataBuffer.TYPE_BYTE, r.width, r.height, RGBQUAD_SIZE, r.width * RGBQUAD_SIZE, new int[]{2, 1, 0}), db, new java.awt.Point());
    return new BufferedImage(colorModel, raster, false, null);
  }

  /**
   * The GetDIBits usage value that requests literal RGB values rather than palette indexes.
   */
  private static final int DIB_RGB_COLORS = 0;

  /**
   * The byte size of one DIB pixel, taken from the native RGBQuad structure.
   */
  private static final int RGBQUAD_SIZE = new RGBQuad().getLength();

  private static final boolean HAS_ALPHA = false;
  private static final boolean IS_ALPHA_PREMULTIPLIED = false;

  private static final Object LOCK = new Object();

  /**
   * A handle slot that CreateCompatibleBitmap refills on each rectangle capture and that is
   * deleted afterwards. It is reused across calls, which is why those calls hold LOCK.
   */
  private volatile Bitmap imageBitmap = new DDBitmap();
  private volatile ColorModel colorModel;
}
