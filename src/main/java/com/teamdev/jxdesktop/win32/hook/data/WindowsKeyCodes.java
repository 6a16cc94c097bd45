package com.teamdev.jxdesktop.win32.hook.data;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * Windows virtual key codes and the Java key codes they stand for. The keys whose character
 * depends on the keyboard layout are kept in a dynamic map, which starts with the US layout's codes
 * and may be updated from the active layout.
 */
public class WindowsKeyCodes {

  /**
   * Ranges (first, last) of the virtual keys whose Java key code has the same value.
   */
  private static final int[] SAME_CODES = {0x08, 0x09, 0x0C, 0x0C, 0x10, 0x15, 0x19, 0x19, 0x1B, 0x28,
      0x30, 0x39, 0x41, 0x5A, 0x60, 0x7B, 0x90, 0x91, 0xF0, 0xF5};

  /**
   * Pairs (virtual key, Java key code) of the other fixed keys.
   */
  private static final int[] OTHER_CODES = {0x0D, KeyEvent.VK_ENTER, 0x2C, KeyEvent.VK_PRINTSCREEN,
      0x2D, KeyEvent.VK_INSERT, 0x2E, KeyEvent.VK_DELETE, 0x2F, KeyEvent.VK_HELP,
      0x5B, KeyEvent.VK_WINDOWS, 0x5C, KeyEvent.VK_WINDOWS, 0x5D, KeyEvent.VK_CONTEXT_MENU,
      0xA0, KeyEvent.VK_SHIFT, 0xA1, KeyEvent.VK_SHIFT, 0xA2, KeyEvent.VK_CONTROL,
      0xA3, KeyEvent.VK_CONTROL, 0xA4, KeyEvent.VK_ALT, 0xA5, KeyEvent.VK_ALT};

  /**
   * Pairs (virtual key, Java key code) of the layout-dependent keys, as on the US layout.
   */
  private static final int[] DYNAMIC_CODES = {0xBA, KeyEvent.VK_SEMICOLON, 0xBB, KeyEvent.VK_EQUALS,
      0xBC, KeyEvent.VK_COMMA, 0xBD, KeyEvent.VK_MINUS, 0xBE, KeyEvent.VK_PERIOD,
      0xBF, KeyEvent.VK_SLASH, 0xC0, KeyEvent.VK_BACK_QUOTE, 0xDB, KeyEvent.VK_OPEN_BRACKET,
      0xDC, KeyEvent.VK_BACK_SLASH, 0xDD, KeyEvent.VK_CLOSE_BRACKET, 0xDE, KeyEvent.VK_QUOTE,
      0xE2, KeyEvent.VK_LESS};

  /**
   * Characters that have a Java key code of their own, and those codes.
   */
  private static final String CHARACTERS = "!\"#$&'()*+,-./:;<=>@[\\]^_`{}\u20AC\u00A1";
  private static final int[] CHARACTER_CODES = {KeyEvent.VK_EXCLAMATION_MARK, KeyEvent.VK_QUOTEDBL,
      KeyEvent.VK_NUMBER_SIGN, KeyEvent.VK_DOLLAR, KeyEvent.VK_AMPERSAND, KeyEvent.VK_QUOTE,
      KeyEvent.VK_LEFT_PARENTHESIS, KeyEvent.VK_RIGHT_PARENTHESIS, KeyEvent.VK_ASTERISK,
      KeyEvent.VK_PLUS, KeyEvent.VK_COMMA, KeyEvent.VK_MINUS, KeyEvent.VK_PERIOD, KeyEvent.VK_SLASH,
      KeyEvent.VK_COLON, KeyEvent.VK_SEMICOLON, KeyEvent.VK_LESS, KeyEvent.VK_EQUALS,
      KeyEvent.VK_GREATER, KeyEvent.VK_AT, KeyEvent.VK_OPEN_BRACKET, KeyEvent.VK_BACK_SLASH,
      KeyEvent.VK_CLOSE_BRACKET, KeyEvent.VK_CIRCUMFLEX, KeyEvent.VK_UNDERSCORE,
      KeyEvent.VK_BACK_QUOTE, KeyEvent.VK_BRACELEFT, KeyEvent.VK_BRACERIGHT, KeyEvent.VK_EURO_SIGN,
      KeyEvent.VK_INVERTED_EXCLAMATION_MARK};

  /**
   * The spacing characters of the dead keys, in the order of the Java codes VK_DEAD_GRAVE to
   * VK_DEAD_OGONEK.
   */
  private static final String DEAD_CHARACTERS =
      "`\u00B4^~\u00AF\u02D8\u02D9\u00A8\u02DA\u02DD\u02C7\u00B8\u02DB";

  private final Map<Integer, Integer> keyCodes = new HashMap<Integer, Integer>();
  private final Map<Integer, Integer> dynamicKeyMap = new HashMap<Integer, Integer>();
  private final Map<Integer, Integer> charToVirtualKey = new HashMap<Integer, Integer>();
  private final Map<Integer, Integer> charToDeadVK = new HashMap<Integer, Integer>();

  public WindowsKeyCodes() {
    for (int i = 0; i < SAME_CODES.length; i += 2) {
      for (int key = SAME_CODES[i]; key <= SAME_CODES[i + 1]; key++) {
        keyCodes.put(key, key);
      }
    }
    for (int i = 0; i < 12; i++) {
      keyCodes.put(0x7C + i, KeyEvent.VK_F13 + i); // VK_F13 .. VK_F24
    }
    for (int i = 0; i < OTHER_CODES.length; i += 2) {
      keyCodes.put(OTHER_CODES[i], OTHER_CODES[i + 1]);
    }
    for (int i = 0; i < DYNAMIC_CODES.length; i += 2) {
      dynamicKeyMap.put(DYNAMIC_CODES[i], DYNAMIC_CODES[i + 1]);
    }
    for (int i = 0; i < CHARACTERS.length(); i++) {
      charToVirtualKey.put((int)CHARACTERS.charAt(i), CHARACTER_CODES[i]);
    }
    for (int i = 0; i < DEAD_CHARACTERS.length(); i++) {
      charToDeadVK.put((int)DEAD_CHARACTERS.charAt(i), KeyEvent.VK_DEAD_GRAVE + i);
    }
  }

  /**
   * Returns the Java key code of a Windows virtual key, VK_UNDEFINED for an unknown key.
   */
  public int toJavaKeyCode(int windowsKey) {
    Integer code = dynamicKeyMap.get(windowsKey);
    if (code == null) {
      code = keyCodes.get(windowsKey);
    }
    return code == null ? KeyEvent.VK_UNDEFINED : code;
  }

  /**
   * Returns the live map of the layout-dependent virtual keys to their Java key codes.
   */
  public Map<Integer, Integer> getDynamicKeyMap() {
    return dynamicKeyMap;
  }

  /**
   * Returns the map of characters to the Java key codes named after them.
   */
  public Map<Integer, Integer> getCharToVirtualKeyMap() {
    return charToVirtualKey;
  }

  /**
   * Returns the map of dead keys' spacing characters to the Java dead key codes.
   */
  public Map<Integer, Integer> getCharToDeadVKTable() {
    return charToDeadVK;
  }
}
