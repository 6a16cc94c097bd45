/*
 * Loads the AppKit framework binary by absolute path and wraps a few of its C functions: the
 * system beep, and window counting, listing, bounds and capture. One instance is created on the
 * first getInstance call and reused. Each wrapper looks up its native function by name, passes
 * JNIWrapper parameter objects, and reads results back out of those objects after the call.
 * getOnScreenWindowIDs uses getOnScreenWindowsCount to size its buffers, and getWindowBounds takes
 * its window server connection from the shared NSApplication.
 */
package com.teamdev.jxdesktop.macosx.framework;

import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.Int32;
import com.jniwrapper.Int64;
import com.jniwrapper.IntegerParameter;
import com.jniwrapper.Library;
import com.jniwrapper.LongInt;
import com.jniwrapper.Parameter;
import com.jniwrapper.PlatformContext;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt32;
import com.teamdev.jxdesktop.macosx.cocoa.nsapplication.NSApplication;
import com.teamdev.jxdesktop.macosx.coregraphics.CGRect;

import java.awt.Rectangle;

public class AppKit extends Library {
  private static AppKit instance;

  public static AppKit getInstance() {
    instance = (instance == null) ? new AppKit() : instance;
    return instance;
  }

  private AppKit() {
    super("/System/Library/Frameworks/AppKit.framework/AppKit");
  }

  /**
   * NSCountWindows writes the count through the pointer instead of returning it, so the LongInt
   * serves as an out-parameter; the count is an NSInteger, as wide as a C long.
   */
  public int getOnScreenWindowsCount() {
    LongInt value = new LongInt();
    Pointer ptr = new Pointer(value);

    getFunction("NSCountWindows").invoke(null, ptr);

    return (int) value.getValue();
  }

  public void beep() {
    getFunction("NSBeep").invoke(null);
  }

  /**
   * Gets IDs of all on-screen windows
   *
   * @return IDs of on-screen windows
   */
  public int[] getOnScreenWindowIDs() {
    int numberOfWindows = getOnScreenWindowsCount();
    int[] windowIDs = new int[numberOfWindows];

    PrimitiveArray windowsInfo;
    // Each slot must be as wide as the process's native integer: 64-bit on x64 and 32-bit
    // otherwise. This lets NSWindowList write window numbers into correctly sized elements.
    if (PlatformContext.isX64()) {
      windowsInfo = new PrimitiveArray(Int64.class, numberOfWindows);
    } else {
      windowsInfo = new PrimitiveArray(Int32.class, numberOfWindows);
    }

    // The same count sizes the native buffer, the count argument and the result array, so all
    // three agree.
    getFunction("NSWindowList").invoke(
            null,
            new UInt32(numberOfWindows),
            new Pointer(windowsInfo));

    for (int i = 0; i < numberOfWindows; ++i) {
      // Elements are read through IntegerParameter so one loop serves both widths, and each value
      // is narrowed to int.
      windowIDs[i] = (int) ((IntegerParameter) windowsInfo.getElement(i)).getValue();
    }
    return windowIDs;
  }

  public Rectangle getWindowBounds(int windowId) {
    Int connectionID = NSApplication.sharedApplication().contextID();

    CGRect cgRect = new CGRect();
    getFunction("CGSGetWindowBounds").invoke(
            null,
            connectionID,
            new UInt32(windowId),
            new Pointer(cgRect));

    // The CGRect fields are read as numbers and cast to int, which drops any fractional part. For
    // example, a width of 640.5 becomes 640.
    int height = (int) cgRect.size.height.getValue();
    int width = (int) cgRect.size.width.getValue();

    int y = (int) cgRect.origin.y.getValue();
    int x = (int) cgRect.origin.x.getValue();

    return new Rectangle(x, y, width, height);
  }

  public void copyWindowCaptureContentsToRect(Pointer.Void context, Rectangle bounds, int windowId, int options) {
    Function f = getFunction("CGContextCopyWindowCaptureContentsToRect");

    CGRect cgRect = new CGRect();
    cgRect.size.width.setValue(bounds.width);
    cgRect.size.height.setValue(bounds.height);

    // The rectangle carries only the requested size, and the final UInt32 is passed with its
    // default value.
    f.invoke(null, new Parameter[]{context, cgRect, new UInt32(windowId), new UInt32(options), new UInt32()});
  }
}
