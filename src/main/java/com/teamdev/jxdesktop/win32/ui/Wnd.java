package com.teamdev.jxdesktop.win32.ui;

import com.jniwrapper.Bool;
import com.jniwrapper.DataBufferFactory;
import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.MemoryBuffer;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt32;
import com.jniwrapper.WideString;
import com.teamdev.jxdesktop.win32.Handle;
import com.teamdev.jxdesktop.win32.IntPtr;
import com.teamdev.jxdesktop.win32.Point;
import com.teamdev.jxdesktop.win32.Rect;
import com.teamdev.jxdesktop.win32.gdi.Bitmap;
import com.teamdev.jxdesktop.win32.gdi.BitmapInfoHeader;
import com.teamdev.jxdesktop.win32.gdi.DC;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * A window handle (HWND). Each member calls its user32 function. Equal handles are equal windows.
 */
public class Wnd extends Handle {

  private static final int GW_HWNDNEXT = 2;
  private static final int GW_CHILD = 5;
  private static final int SW_HIDE = 0;
  private static final int SW_SHOW = 5;
  private static final int HWND_TOPMOST = -1;
  private static final int HWND_NOTOPMOST = -2;
  private static final int SWP_NOSIZE_NOMOVE = 3;
  private static final int WM_GETICON = 0x7F;
  private static final int ICON_BIG = 1;

  public static Wnd getDesktopWindow() {
    return windowOf("GetDesktopWindow");
  }

  public static Wnd getForegroundWindow() {
    return windowOf("GetForegroundWindow");
  }

  /**
   * The top-level windows, front first.
   */
  public static List getAllWindows() {
    return getDesktopWindow().getChildWindows();
  }

  /**
   * The window that contains the screen point.
   */
  public static Wnd getWindowFromPoint(int x, int y) {
    return windowOf("WindowFromPoint", new Point(x, y));
  }

  /**
   * The first top-level window of the class; a null handle when there is none.
   */
  public static Wnd findWindow(String className) {
    return windowOf("FindWindowW", new WideString(className), null);
  }

  /**
   * The first top-level window with the title; "" finds any window. A null handle when there is
   * none.
   */
  public static Wnd findWindowByName(String title) {
    return windowOf("FindWindowW", null, title.length() == 0 ? null : new WideString(title));
  }

  /**
   * The child windows, front first.
   */
  public List getChildWindows() {
    List result = new ArrayList();
    for (Wnd child = windowOf("GetWindow", this, new UInt(GW_CHILD)); !child.isNull();
         child = windowOf("GetWindow", child, new UInt(GW_HWNDNEXT))) {
      result.add(child);
    }
    return result;
  }

  /**
   * The parent window; a null handle for a top-level window.
   */
  public Wnd getParent() {
    return windowOf("GetParent", this);
  }

  public boolean isVisible() {
    return bool("IsWindowVisible", this);
  }

  public void setVisible(boolean visible) {
    function("ShowWindow").invoke(null, this, new Int(visible ? SW_SHOW : SW_HIDE));
  }

  public boolean isMinimized() {
    return bool("IsIconic", this);
  }

  public boolean isMaximized() {
    return bool("IsZoomed", this);
  }

  /**
   * Adds the rectangle (all of the window when null) to the area to repaint.
   */
  public void invalidateRect(Rect rect, boolean erase) {
    function("InvalidateRect").invoke(null, this, pointer(rect), new Bool(erase));
  }

  /**
   * Paints the window now if it has an area to repaint.
   */
  public void update() {
    function("UpdateWindow").invoke(null, this);
  }

  /**
   * Redraws the rectangle or region of the window (all of it when both are null) by the RDW_ flags.
   */
  public void redraw(Rect rect, Handle region, int flags) {
    function("RedrawWindow").invoke(null, this, pointer(rect), region, new UInt(flags));
  }

  public String getWindowText() {
    Int length = new Int();
    function("GetWindowTextLengthW").invoke(length, this);
    WideString text = new WideString("", (int)length.getValue() + 1);
    function("GetWindowTextW").invoke(null, this, text, new Int(length.getValue() + 1));
    return text.getValue();
  }

  /**
   * The window's bounds on the screen, frame included.
   */
  public Rect getWindowRect() {
    Rect rect = new Rect();
    function("GetWindowRect").invoke(null, this, new Pointer(rect));
    return rect;
  }

  /**
   * The window's rects, styles and border widths (GetWindowInfo).
   */
  public WindowInfo getWindowInfo() {
    WindowInfo info = new WindowInfo();
    info.size.setValue(info.getLength());
    function("GetWindowInfo").invoke(null, this, new Pointer(info));
    return info;
  }

  public void moveWindow(int x, int y, int width, int height, boolean repaint) {
    function("MoveWindow").invoke(null, this, new Int(x), new Int(y), new Int(width), new Int(height),
        new Bool(repaint));
  }

  /**
   * The window's show state and normal position; null when they cannot be read.
   */
  public WindowPlacement getWindowPlacement() {
    WindowPlacement placement = new WindowPlacement();
    return bool("GetWindowPlacement", this, new Pointer(placement)) ? placement : null;
  }

  /**
   * Applies the show state and normal position; false when the window refuses them.
   */
  public boolean setWindowPlacement(WindowPlacement placement) {
    return bool("SetWindowPlacement", this, new Pointer(placement));
  }

  /**
   * Puts the window in front of all windows and keeps it there, or puts it in front of the windows
   * that are not topmost.
   */
  public void setTopmost(boolean topmost) {
    function("SetWindowPos").invoke(null, this, new Handle(topmost ? HWND_TOPMOST : HWND_NOTOPMOST), new Int(0),
        new Int(0), new Int(0), new Int(0), new UInt(SWP_NOSIZE_NOMOVE));
  }

  /**
   * Gives the window the keyboard focus.
   */
  public void setFocus() {
    function("SetFocus").invoke(null, this);
  }

  /**
   * Draws the window into the bitmap selected in the DC; false when it cannot be drawn.
   */
  public boolean printWindow(DC dc) {
    return bool("PrintWindow", this, dc, new UInt(0));
  }

  public void postMessage(int message, long wParam, long lParam) {
    function("PostMessageW").invoke(null, this, new UInt(message), new IntPtr(wParam), new IntPtr(lParam));
  }

  /**
   * The window's big icon as an image; null when the window has none.
   */
  public BufferedImage getIcon() {
    Handle icon = new Handle();
    function("SendMessageW").invoke(icon, this, new UInt(WM_GETICON), new IntPtr(ICON_BIG), new IntPtr(0));
    if (icon.isNull()) {
      return null;
    }
    IconInfo info = new IconInfo();
    function("GetIconInfo").invoke(null, icon, new Pointer(info));
    DC dc = DC.createDC("DISPLAY", null, null, null);
    try {
      BitmapInfoHeader header = new BitmapInfoHeader();
      header.setSize(header.getLength());
      // Without a buffer GetDIBits only fills in the bitmap's size.
      Bitmap.FUNCTION_GET_DIBITS.invoke(null, dc, info._color, new UInt(0), new UInt(0), null, new Pointer(header),
          new UInt(0));
      int width = header.getWidth();
      int height = header.getHeight();
      header.setHeight(-height);
      header.setBitCount(32);
      header.setCompression(Bitmap.Compression.RGB);
      MemoryBuffer pixels = DataBufferFactory.getInstance().allocateMemoryBuffer(width * height * 4);
      Bitmap.FUNCTION_GET_DIBITS.invoke(null, dc, info._color, new UInt(0), new UInt(height),
          new Handle(pixels.getHandle()), new Pointer(header), new UInt(0));
      byte[] bytes = new byte[width * height * 4];
      pixels.readByteArray(0, bytes, 0, bytes.length);
      // Each pixel is blue, green, red, alpha: one little-endian ARGB int.
      int[] argb = new int[width * height];
      ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(argb);
      BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      image.setRGB(0, 0, width, height, argb, 0, width);
      return image;
    } finally {
      DC.deleteDC(dc);
      DC.deleteObject(info._mask);
      DC.deleteObject(info._color);
    }
  }

  private static Function function(String name) {
    return User32.getInstance().getFunction(name);
  }

  private static Wnd windowOf(String name, Parameter... args) {
    Wnd result = new Wnd();
    function(name).invoke(result, args);
    return result;
  }

  private static boolean bool(String name, Parameter... args) {
    Bool result = new Bool();
    function(name).invoke(result, args);
    return result.getValue();
  }

  private static Pointer pointer(Rect rect) {
    return rect == null ? null : new Pointer(rect);
  }

  /**
   * Native ICONINFO structure: the bitmaps of an icon, which the caller deletes.
   */
  private static class IconInfo extends Structure {

    IconInfo() {
      init(new Parameter[]{_icon, _xHotspot, _yHotspot, _mask, _color});
    }

    private Bool _icon = new Bool();
    private UInt32 _xHotspot = new UInt32();
    private UInt32 _yHotspot = new UInt32();
    private Bitmap _mask = new Bitmap();
    private Bitmap _color = new Bitmap();
  }
}
