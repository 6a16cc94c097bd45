/*
 * Fixed set of GDI+ status codes as JNIWrapper enum items, numbered 0 to 20 in the order of the
 * native Status values. A value returned by a GDI+ call can be matched against these constants.
 */
package com.teamdev.jxdesktop.win32.gdip;

import com.jniwrapper.util.EnumItem;

public class Status extends EnumItem {

  /**
   * Zero is the single success code; every other constant reports a kind of failure.
   */
  public static final Status Ok = new Status(0);

  public static final Status GenericError = new Status(1);

  public static final Status InvalidParameter = new Status(2);

  public static final Status OutOfMemory = new Status(3);

  public static final Status ObjectBusy = new Status(4);

  public static final Status InsufficientBuffer = new Status(5);

  public static final Status NotImplemented = new Status(6);

  public static final Status Win32Error = new Status(7);

  public static final Status WrongState = new Status(8);

  public static final Status Aborted = new Status(9);

  public static final Status FileNotFound = new Status(10);

  public static final Status ValueOverflow = new Status(11);

  public static final Status AccessDenied = new Status(12);

  public static final Status UnknownImageFormat = new Status(13);

  public static final Status FontFamilyNotFound = new Status(14);

  public static final Status FontStyleNotFound = new Status(15);

  public static final Status NotTrueTypeFont = new Status(16);

  public static final Status UnsupportedGdiplusVersion = new Status(17);

  public static final Status GdiplusNotInitialized = new Status(18);

  public static final Status PropertyNotFound = new Status(19);

  public static final Status PropertyNotSupported = new Status(20);

  /**
   * Protected, so code outside this package can add items only through a subclass; the int is the
   * native code held by EnumItem.
   */
  protected Status(int value) {
    super(value);
  }
}
