/*
 * Maps Mac virtual key codes to AWT KeyEvent key codes. Each public VK_ constant holds a native
 * code, and the constructor pairs it by reflection with the KeyEvent field of the same name, so a
 * new mapping needs only a new constant whose name exists in KeyEvent. Every instance builds its
 * own table, and toJavaKeyCode looks native codes up in it, falling back to VK_UNDEFINED.
 */
package com.teamdev.jxdesktop.macosx.util;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility class, describes Cocoa (mac os) virtual key codes mapping to java key codes.
 */
public class MacOSKeyCodes {
  /**
   * Function key codes are not in order, for example F1 is 122 and F2 is 120, so they cannot be
   * computed from an offset.
   */
  public final static int VK_F1 = 122;
  public final static int VK_F2 = 120;
  public final static int VK_F3 = 99;
  public final static int VK_F4 = 118;
  public final static int VK_F5 = 96;
  public final static int VK_F6 = 97;
  public final static int VK_F7 = 98;
  public final static int VK_F8 = 100;
  public final static int VK_F9 = 101;
  public final static int VK_F10 = 109;
  public final static int VK_F11 = 103;
  public final static int VK_F12 = 111;
  public final static int VK_F13 = 105;
  public final static int VK_F14 = 107;
  public final static int VK_F15 = 113;

  /**
   * Letter and digit codes do not follow alphabetical or numeric order: A is 0x00, S is 0x01 and D
   * is 0x02, while 1 is 0x12 and 0 is 0x1D.
   */
  public final static int VK_0 = 0x1D;
  public final static int VK_1 = 0x12;
  public final static int VK_2 = 0x13;
  public final static int VK_3 = 0x14;
  public final static int VK_4 = 0x15;
  public final static int VK_5 = 0x17;
  public final static int VK_6 = 0x16;
  public final static int VK_7 = 0x1A;
  public final static int VK_8 = 0x1C;
  public final static int VK_9 = 0x19;
  public final static int VK_A = 0x00;
  public final static int VK_B = 0x0B;
  public final static int VK_C = 0x08;
  public final static int VK_D = 0x02;
  public final static int VK_E = 0x0E;
  public final static int VK_F = 0x03;
  public final static int VK_G = 0x05;
  public final static int VK_H = 0x04;
  public final static int VK_I = 0x22;
  public final static int VK_J = 0x26;
  public final static int VK_K = 0x28;
  public final static int VK_L = 0x25;
  public final static int VK_M = 0x2E;
  public final static int VK_N = 0x2D;
  public final static int VK_O = 0x1F;
  public final static int VK_P = 0x23;
  public final static int VK_Q = 0x0C;
  public final static int VK_R = 0x0F;
  public final static int VK_S = 0x01;
  public final static int VK_T = 0x11;
  public final static int VK_U = 0x20;
  public final static int VK_V = 0x09;
  public final static int VK_W = 0x0D;
  public final static int VK_X = 0x07;
  public final static int VK_Y = 0x10;
  public final static int VK_Z = 0x06;

  /**
   * Decimal and hexadecimal literals are mixed; to the reflection step both are plain ints, so
   * VK_ENTER 36 is the same as 0x24.
   */
  public final static int VK_ENTER = 36;
  public final static int VK_BACK_SPACE = 51;
  public final static int VK_TAB = 48;
  public final static int VK_CLEAR = 71;
  /**
   * Modifier keys are in the table, but KeyboardEventProcessor takes the key codes of
   * modifier-change events from the modifier flags, not from this table.
   */
  public final static int VK_SHIFT = 0x38;
  public final static int VK_CONTROL = 0x3B;
  public final static int VK_ALT = 0x3A;
  public final static int VK_CAPS_LOCK = 0x39;
  public final static int VK_ESCAPE = 0x35;
  public final static int VK_SPACE = 0x31;
  public final static int VK_PAGE_UP = 0x74;
  public final static int VK_PAGE_DOWN = 0x79;
  public final static int VK_END = 0x77;
  public final static int VK_HOME = 0x73;
  public final static int VK_LEFT = 0x7b;
  public final static int VK_UP = 0x7e;
  public final static int VK_RIGHT = 0x7c;
  public final static int VK_DOWN = 0x7d;
  public final static int VK_NUMPAD0 = 0x52;
  public final static int VK_NUMPAD1 = 0x53;
  public final static int VK_NUMPAD2 = 0x54;
  public final static int VK_NUMPAD3 = 0x55;
  public final static int VK_NUMPAD4 = 0x56;
  public final static int VK_NUMPAD5 = 0x57;
  public final static int VK_NUMPAD6 = 0x58;
  public final static int VK_NUMPAD7 = 0x59;
  /**
   * NUMPAD8 jumps to 0x5b after NUMPAD7 at 0x59, so the keypad codes are not one contiguous range
   * either.
   */
  public final static int VK_NUMPAD8 = 0x5b;
  public final static int VK_NUMPAD9 = 0x5c;
  public final static int VK_OPEN_BRACKET = 0x21;
  public final static int VK_BACK_SLASH = 0x2A;
  public final static int VK_CLOSE_BRACKET = 0x1E;
  public final static int VK_SEMICOLON = 0x29;
  public final static int VK_EQUALS = 0x18;
  public final static int VK_COMMA = 0x2b;
  public final static int VK_MINUS = 0x1b;
  public final static int VK_PERIOD = 0x2f;
  public final static int VK_SLASH = 0x2c;
  public final static int VK_META = 0x37;
  public final static int VK_DELETE = 117;
  public final static int VK_CONTEXT_MENU = 0x6e;
  public final static int VK_BACK_QUOTE = 0x32;
  public final static int VK_HELP = 0x72;
  /**
   * These names map to AWT's numeric keypad operator codes, which are separate from the
   * main-keyboard VK_MINUS, VK_PERIOD and VK_SLASH above.
   */
  public final static int VK_DIVIDE = 75;
  public final static int VK_MULTIPLY = 67;
  public final static int VK_SUBTRACT = 78;
  public final static int VK_ADD = 69;
  /**
   * Native values must stay unique: if two constants shared a code, the one reflected later would
   * overwrite the other in the map, and getFields gives no guaranteed order.
   */
  public final static int VK_DECIMAL = 65;


  /**
   * Raw map from an Integer native code to an Integer AWT code, filled once by the constructor and
   * only read afterwards.
   */
  private final Map nativeKeyCodes = new HashMap();

  public MacOSKeyCodes() {
    initNativeKeyCodes();
  }

  /**
   * Converts native Mac key code to Java key code.
   *
   * @param nativeCode native Mac key code that represents pressed key of the keyboard event.
   * @return Java key code, corresponding to the native key code that represents pressed key of the keyboard event.
   * @see java.awt.event.KeyEvent#getKeyCode()
   */
  public int toJavaKeyCode(int nativeCode) {
    // The argument is boxed because lookup relies on Integer equality; 0x7e returns
    // KeyEvent.VK_UP, while an unmapped code such as 200 returns VK_UNDEFINED.
    final Integer value = (Integer) nativeKeyCodes.get(new Integer(nativeCode));
    return value != null ? value.intValue() : KeyEvent.VK_UNDEFINED;
  }


  private void initNativeKeyCodes() {
    // getFields returns only public fields, inherited ones included; the VK_ constants are static,
    // so getInt(null) reads them without an instance.
    final Field[] fields = getClass().getFields();
    for (int i = 0; i < fields.length; i++) {
      Field field = fields[i];
      final String name = field.getName();
      if (name.startsWith("VK_")) {
        try {
          final int nativeValue = field.getInt(null);
          // A VK_ name with no KeyEvent field of the same name makes getField throw; the empty
          // catch drops that, leaving the constant unmapped without any message.
          final Field keyEventField = KeyEvent.class.getField(name);
          final int awtValue = keyEventField.getInt(null);
          nativeKeyCodes.put(new Integer(nativeValue), new Integer(awtValue));
        } catch (Exception e) {
        }
      }
    }
  }

}
