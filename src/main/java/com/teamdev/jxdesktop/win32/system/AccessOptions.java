/*
 * Defines a fixed set of Win32 access-mask values as EnumItem constants, each wrapping one int
 * mask; the private constructor stops other code from creating further values.
 */
package com.teamdev.jxdesktop.win32.system;

import com.jniwrapper.util.EnumItem;

public class AccessOptions extends EnumItem {
  private AccessOptions(int value) {
    super(value);
  }

  public static final AccessOptions DELETE = new AccessOptions(0x00010000);
  public static final AccessOptions READ_CONTROL = new AccessOptions(0x00020000);
  public static final AccessOptions WRITE_DAC = new AccessOptions(0x00040000);
  public static final AccessOptions WRITE_OWNER = new AccessOptions(0x00080000);
  public static final AccessOptions SYNCHRONIZE = new AccessOptions(0x00100000);

  /**
   * Holds the first four standard bits combined: 0x10000 + 0x20000 + 0x40000 + 0x80000 =
   * 0x000F0000.
   */
  public static final AccessOptions STANDARD_RIGHTS_REQUIRED = new AccessOptions(0x000F0000);

  /**
   * These three aliases reuse the READ_CONTROL instance, so they compare identical to it and to
   * each other.
   */
  public static final AccessOptions STANDARD_RIGHTS_READ = READ_CONTROL;
  public static final AccessOptions STANDARD_RIGHTS_WRITE = READ_CONTROL;
  public static final AccessOptions STANDARD_RIGHTS_EXECUTE = READ_CONTROL;

  /**
   * Adds SYNCHRONIZE (0x00100000) to the required rights, giving 0x001F0000.
   */
  public static final AccessOptions STANDARD_RIGHTS_ALL = new AccessOptions(0x001F0000);

  public static final AccessOptions SPECIFIC_RIGHTS_ALL = new AccessOptions(0x0000FFFF);

  public static final AccessOptions ACCESS_SYSTEM_SECURITY = new AccessOptions(0x01000000);

  public static final AccessOptions MAXIMUM_ALLOWED = new AccessOptions(0x02000000);

  /**
   * As a Java int, 0x80000000 sets the sign bit, so this mask's value is negative.
   */
  public static final AccessOptions GENERIC_READ = new AccessOptions(0x80000000);
  public static final AccessOptions GENERIC_WRITE = new AccessOptions(0x40000000);
  public static final AccessOptions GENERIC_EXECUTE = new AccessOptions(0x20000000);
  public static final AccessOptions GENERIC_ALL = new AccessOptions(0x10000000);
}
