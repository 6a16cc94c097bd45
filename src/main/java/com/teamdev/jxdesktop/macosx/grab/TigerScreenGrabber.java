/*
 * Captures a screen rectangle on Mac OS X 10.4 by reading display contents through a full-screen
 * OpenGL context. With one active display, the main display is read directly. With several, each
 * display's bounds are shifted into one common space, intersected with the request, captured
 * separately and pasted into a single RGB image. createScreenCapture builds the pixel format and
 * context, reads the front buffer with glReadPixels, flips the rows from OpenGL's bottom-up order,
 * and wraps the bytes as an sRGB BufferedImage.
 */
package com.teamdev.jxdesktop.macosx.grab;

import com.jniwrapper.DataBufferFactory;
import com.jniwrapper.MemoryBuffer;
import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.CClass;
import com.teamdev.jxdesktop.macosx.cocoa.Id;
import com.teamdev.jxdesktop.macosx.cocoa.Sel;
import com.teamdev.jxdesktop.macosx.cocoa.nsopengl.NSOpenGLContext;
import com.teamdev.jxdesktop.macosx.cocoa.nsopengl.NSOpenGLPixelFormat;
import com.teamdev.jxdesktop.macosx.cocoa.nsopengl.NSOpenGLPixelFormatAttribute;
import com.teamdev.jxdesktop.macosx.coregraphics.CGDirectDisplayID;
import com.teamdev.jxdesktop.macosx.coregraphics.CGOpenGLDisplayMask;
import com.teamdev.jxdesktop.macosx.opengl.GLUtilities;
import com.teamdev.jxdesktop.macosx.services.DisplayServices;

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

public class TigerScreenGrabber extends ScreenGrabber {
  /**
   * Four bytes per pixel, as read back in BGRA order. The same value is also used as the pack
   * alignment given to OpenGL.
   */
  private static final int PIXEL_STRIDE = 4;

  public TigerScreenGrabber(Rectangle rectangle) {
    super(rectangle);
  }

  /**
   * For Mac OS X 10.4.*
   * Takes an image of OS X desktop
   *
   * @return screenshot of specified region (rectangle)
   */
  @Override
  public BufferedImage grab() {
    DisplayServices displayService = DisplayServices.getInstance();
    final CGDirectDisplayID[] activeDisplays = displayService.getActiveDisplayList();
    
    Rectangle screenRect = getScreenRect();
    if (activeDisplays.length > 1) {
      //all screens are placed to the screenshot
      BufferedImage result = new BufferedImage(
              screenRect.width, screenRect.height, BufferedImage.TYPE_INT_RGB);
      Rectangle[] bounds = new Rectangle[activeDisplays.length];
      Rectangle rect;
      for (int i = 0; i < activeDisplays.length; i++) {
        bounds[i] = displayService.getDisplayBounds(activeDisplays[i]);
      }
      Point offset = displayService.getScreenOffset2();
      for (int i = 0; i < bounds.length; ++i) {
        rect = bounds[i];
        // Each display is shifted by the absolute value of the offset from getScreenOffset2, so
        // display bounds and screenRect are compared in the same coordinates. For example, an
        // offset of (-1280, 0) moves a display at x=-1280 to x=0.
        rect.x += Math.abs(offset.x);
        rect.y += Math.abs(offset.y);
        Rectangle visible = rect.intersection(screenRect);
        if (!visible.isEmpty()) {
          Rectangle grabRect = new Rectangle();
          // grabRect is the visible part in the display's own coordinates, while the paste
          // position is relative to screenRect. For example, with a display at x=1280 and
          // screenRect at x=1000 with width 600, visible is x=1280 and width 320, grabRect.x is 0,
          // and the piece is pasted at x=280.
          grabRect.x = visible.x - rect.x;
          grabRect.y = visible.y - rect.y;
          grabRect.width = visible.width;
          grabRect.height = visible.height;
          BufferedImage bi = createScreenCapture(activeDisplays[i], grabRect);
          // The captured raster has three colour bands, which matches the three bands of the
          // TYPE_INT_RGB result.
          result.getRaster().setRect(
                  visible.x - screenRect.x,
                  visible.y - screenRect.y,
                  bi.getRaster());
        }
      }
      return result;
    } else {
      //simple case: only one screen
      CGDirectDisplayID mainDisplay = displayService.getMainDisplayID();
      return createScreenCapture(mainDisplay, screenRect);
    }
  }

  private BufferedImage createScreenCapture(CGDirectDisplayID screenID, Rectangle screenRect) {
    DisplayServices displayService = DisplayServices.getInstance();
    CGOpenGLDisplayMask mask = displayService.idToOpenGLDisplayMask(screenID);
    // The screen mask restricts the pixel format to the display being captured, and the trailing
    // zero ends the attribute list.
    NSOpenGLPixelFormatAttribute[] attribs = {
      new NSOpenGLPixelFormatAttribute(54L), // NSOpenGLPFAFullScreen
      new NSOpenGLPixelFormatAttribute(84L), // NSOpenGLPFAScreenMask
      new NSOpenGLPixelFormatAttribute(mask.getValue()),
      new NSOpenGLPixelFormatAttribute(0L)
    };

    Id lpGLObjectID = (Id) Sel.getFunction("alloc").invoke(
            new CClass("NSOpenGLPixelFormat"),
            Id.class,
            new Object[]{});
    NSOpenGLPixelFormat glPixFormat = new NSOpenGLPixelFormat(lpGLObjectID);

    // Initialization may return nil; in that case glPixFormat becomes null, no context is created,
    // and the method returns null below.
    NSOpenGLPixelFormat pixelFormatID = new NSOpenGLPixelFormat(glPixFormat.initWithAttributes(attribs));
    if (!pixelFormatID.isNull()) {
      glPixFormat = pixelFormatID;
    } else {
      glPixFormat = null;
    }

    NSOpenGLContext context = null;
    NSOpenGLContext alloc;
    NSOpenGLContext init;
    NSOpenGLContext autoRelease;
    if (glPixFormat != null) {
      lpGLObjectID = (Id) Sel.getFunction("alloc").invoke(new CClass("NSOpenGLContext"),
              Id.class,
              new Object[]{});
      alloc = new NSOpenGLContext(lpGLObjectID);

      // The context shares no other context and is built from the pixel format, which is released
      // right after because it is no longer needed.
      init = new NSOpenGLContext(alloc.initWithFormat_shareContext(glPixFormat, null));
      // The context is autoreleased here and retained below, so it outlives the autorelease pool
      // until it is released after the read.
      autoRelease = new NSOpenGLContext(init.autorelease());
      glPixFormat.release();
      if (!autoRelease.isNull()) {
        context = autoRelease;
      }
    }
    if (context == null) return null;

    // This retain keeps the autoreleased context alive until the matching release after the pixels
    // are read.
    context.retain();
    context.makeCurrentContext();
    // Going full screen attaches the context to the display, so that the front buffer read below
    // holds that display's contents.
    context.setFullScreen();

    // Read the front buffer.
    int bufferSize = screenRect.width * PIXEL_STRIDE * screenRect.height;
    MemoryBuffer osBuf = DataBufferFactory.getInstance().allocateMemoryBuffer(bufferSize);
    Pointer.Void pbuff = new Pointer.Void(osBuf.getHandle());
    GLUtilities gl = GLUtilities.getInstance();

    gl.readBuffer(1028L); // GL_FRONT
    // The pixel-store state is pushed here and popped after readPixels, so the pack settings made
    // here do not outlast the read.
    gl.pushClientAttribute(1); // GL_CLIENT_PIXEL_STORE_BIT
    gl.pixelStorei(3333, PIXEL_STRIDE); // GL_PACK_ALIGNMENT
    gl.pixelStorei(3330, 0); // GL_PACK_ROW_LENGTH
    gl.pixelStorei(3331, 0); // GL_PACK_SKIP_ROWS
    gl.pixelStorei(3332, 0); // GL_PACK_SKIP_PIXELS

    // Grab it.
    int y = (int) displayService.getDisplayBounds(screenID).getHeight() - (screenRect.y + screenRect.height);
    gl.readPixels(screenRect.x, y, screenRect.width, screenRect.height,
            32993 /* GL_BGRA */, 33639 /* GL_UNSIGNED_INT_8_8_8_8_REV */, pbuff);
    gl.popClientAttribute();
    byte[] result = new byte[bufferSize];
    osBuf.readByteArray(0, result, 0, result.length);
    // Rows arrive bottom row first, and flipping them makes row 0 the top row, as BufferedImage
    // expects.
    flipImageData(screenRect.width, screenRect.height, result);

    // Clean up.
    context.clearDrawable();
    context.release();

    DataBufferByte dbb = new DataBufferByte(result, result.length);
    // Band offsets 2, 1, 0 read red, green and blue from the B, G, R, A bytes that GL_BGRA with
    // the reversed packed type stores, and the alpha byte is skipped.
    SampleModel sm = new ComponentSampleModel(DataBuffer.TYPE_BYTE,
            screenRect.width, screenRect.height, PIXEL_STRIDE, screenRect.width * PIXEL_STRIDE, new int[] { 2, 1, 0 });
    WritableRaster raster = WritableRaster.createWritableRaster(sm, dbb, new Point());
    ColorSpace colorSpace = ColorSpace.getInstance(ColorSpace.CS_sRGB);

    ColorModel cm = new ComponentColorModel(colorSpace, false, false, Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
    return new BufferedImage(cm, raster, false, null);
  }

  /**
   * Swaps rows from the outside in using one row-sized temporary buffer, and when h is odd the
   * middle row stays in place. For example, with h=4, row 0 is swapped with row 3 and row 1 with
   * row 2.
   */
  private void flipImageData(int w, int h, byte[] data) {
    int y1 = h - 1;
    int row_bytes = w * PIXEL_STRIDE;
    byte[] buff = new byte[row_bytes];

    for (int y0 = 0; y0 < y1; y0++, y1--) {
      java.lang.System.arraycopy(data, y0 * row_bytes, buff, 0, row_bytes);
      java.lang.System.arraycopy(data, y1 * row_bytes, data, y0 * row_bytes, row_bytes);
      java.lang.System.arraycopy(buff, 0, data, y1 * row_bytes, row_bytes);
    }
  }
}
