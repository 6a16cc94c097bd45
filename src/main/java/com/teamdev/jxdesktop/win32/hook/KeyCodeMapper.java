/*
 * Translates Windows virtual keys into Java key codes and characters by calling user32 ToAsciiEx
 * and MapVirtualKey and kernel32 MultiByteToWideChar through JNIWrapper. Construction first
 * rewrites the dynamic part of a WindowsKeyCodes table to match the default keyboard layout, so
 * later key-code lookups reflect that layout. Character mapping sets up a keyboard state that
 * includes the event's modifiers, translates the key, and decodes the byte it produces through the
 * layout's code page. Delete and the numeric pad fall back to fixed characters, and dead keys go
 * through a static table.
 */
package com.teamdev.jxdesktop.win32.hook;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.WideChar;
import com.teamdev.jxdesktop.win32.hook.data.WindowsKeyCodes;
import com.teamdev.jxdesktop.win32.system.Kernel32;
import com.teamdev.jxdesktop.win32.ui.User32;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class KeyCodeMapper {

  private final static int WCHAR_SIZE_IN_BYTES = 2;

  /**
   * Only the first byte produced by ToAsciiEx is converted, so a two-character result keeps just
   * its first character.
   */
  private final static int SIZE_IN_BYTES = 1;

  private final static int SIZE_IN_CHARS = 1;

  private final static int VK_SPACE = 0x20;

  private final static int NO_FLAGS = 0;

  /**
   * Map type 0 asks MapVirtualKey to turn a virtual-key code into a scan code.
   */
  private final static int VIRTUAL_KEY_TO_SCAN_CODE = 0;

  private final static char DELETE_CHAR = 0x7F;

  /**
   * Static, so a dead-key translation stored by one instance is seen and consumed by every other
   * instance; keys are virtual-key codes.
   */
  private static Map<Integer, Character> translationTable = new HashMap<Integer, Character>();

  private final WindowsKeyCodes keyCodes = new WindowsKeyCodes();

  KeyCodeMapper() {
    buildDynamicKeyMap(keyCodes);
  }

  public int mapWindowsKeyToJavaKey(int windowsKey, int modifiers) {
    // A few IME keys map to different Java codes depending on lock availability or modifiers;
    // anything not returned here goes to the WindowsKeyCodes table. Alt is tested before Shift for
    // Convert.
    switch (windowsKey) {
      case 21: // VK_KANA
        if (Keyboard.getInstance().isKanaLockAvailable()) {
          return KeyEvent.VK_KANA_LOCK;
        }
        break;
      case 28: // VK_CONVERT
        if ((modifiers & InputEvent.ALT_DOWN_MASK) != 0) {
          return KeyEvent.VK_ALL_CANDIDATES;
        }
        if ((modifiers & InputEvent.SHIFT_DOWN_MASK) != 0) {
          return KeyEvent.VK_PREVIOUS_CANDIDATE;
        }
        break;
      case 240: // VK_DBE_ALPHANUMERIC
        if ((modifiers & InputEvent.ALT_DOWN_MASK) != 0) {
          return KeyEvent.VK_CODE_INPUT;
        }
        break;
    }
    return keyCodes.toJavaKeyCode(windowsKey);
  }

  public char mapWindowsKeyToJavaChar(int windowsKey,
                                      int modifiers,
                                      boolean isDeadKey) {
    // Layout 0 means the default layout, the same one buildDynamicKeyMap uses.
    return mapWindowsKeyToJavaChar(windowsKey, modifiers, isDeadKey, 0);
  }

  public char mapWindowsKeyToJavaChar(int windowsKey,
                                      int modifiers,
                                      boolean isDeadKey,
                                      long keyboardLayout) {
    char result = KeyEvent.CHAR_UNDEFINED;

    if(isDeadKey) {
      // A stored translation is removed when read, so each one is used at most once. With none
      // stored, the key is translated below and its translation stored.
      Character character = translationTable.remove(windowsKey);
      if (character != null) {
        return character;
      }
    }
    {
      // Enter returns a newline before any native call, so it is never stored in the dead-key
      // table.
      if (windowsKey == 13) { // VK_RETURN
        return '\n';
      }
      byte[] bytes = Keyboard.getInstance().getStateConsideringModifiers(windowsKey, modifiers);
      long scanCode = mapWindowsKeyToScanCode(windowsKey);

      // A 16-bit cell receives the output of ToAsciiEx, which writes up to two bytes; the cast
      // gives the untyped pointer that the call expects.
      UInt16 value16 = new UInt16();
      Pointer buffer16 = new Pointer(value16);
      Pointer.Void buffer = new Pointer.Void();
      buffer16.castTo(buffer);

      int returnValue = getConvertedToAsciiEx(windowsKey,
                                              scanCode,
                                              bytes,
                                              buffer,
                                              NO_FLAGS,
                                              Keyboard.getLayout(keyboardLayout));

      // Negative means ToAsciiEx saw a dead key, zero means the key produces no character, and a
      // positive value is the count of bytes written.
      if (returnValue < 0) {
        result = KeyEvent.CHAR_UNDEFINED;

      } else if (returnValue == 0) {
        result = getTranslationIfNothingConverted(windowsKey);

      } else if (returnValue > 0) {
        PrimitiveArray array = new PrimitiveArray(WideChar.class, WCHAR_SIZE_IN_BYTES);
        Pointer pointer = new Pointer(array);
        Pointer.Void destinationBuffer = new Pointer.Void();
        pointer.castTo(destinationBuffer);

        // The byte is decoded with the code page of the requested layout, so the same byte can
        // give different characters under different layouts.
        Kernel32.multiByteToWideChar(Keyboard.getInstance().getCodePage(keyboardLayout),
                                     NO_FLAGS,
                                     buffer,
                                     SIZE_IN_BYTES,
                                     destinationBuffer,
                                     SIZE_IN_CHARS);
        result = ((WideChar)array.getElement(0)).getValue();
      }
      // Even CHAR_UNDEFINED is stored, and the next dead-key call for this key returns it as is.
      if (isDeadKey) {
        translationTable.put(windowsKey, result);
      }
    }
    return result;
  }

  public long mapWindowsKeyToScanCode(long windowsKey) {
    UInt scanCode = new UInt();
    // Uses the ANSI variant with the calling thread's layout; mapVirtualKeyEx below takes an
    // explicit layout instead.
    User32.getInstance().getFunction("MapVirtualKeyA").invoke(scanCode,
                                  new UInt(windowsKey),
                                  new UInt(VIRTUAL_KEY_TO_SCAN_CODE));
    return scanCode.getValue();
  }

  public long mapVirtualKeyEx(long key, Pointer.Void keyboardLayout) {
    UInt scanCode = new UInt();
    User32.getInstance().getFunction("MapVirtualKeyExA").invoke(scanCode,
                                                                new UInt(key),
                                                                new UInt(VIRTUAL_KEY_TO_SCAN_CODE),
                                                                keyboardLayout);
    return scanCode.getValue();
  }


  private int getConvertedToAsciiEx(int windowsKey,
                                    long scanCode,
                                    byte[] bytes,
                                    Pointer.Void buffer,
                                    int flags,
                                    Pointer.Void keyboardLayout) {
    Int result = new Int();
    // Arguments follow the ToAsciiEx order: virtual key, scan code, key state array, output
    // buffer, flags, layout.
    User32.getInstance().getFunction("ToAsciiEx").invoke(
            result,
            new Parameter[]{
                    new UInt(windowsKey),
                    new UInt(scanCode),
                    new Pointer(new PrimitiveArray(bytes)),
                    buffer,
                    new Int(flags),
                    keyboardLayout
            }
    );
    return (int)result.getValue();
  }

  private char getTranslationIfNothingConverted(long windowsKey) {
    if (windowsKey == 46) { // VK_DELETE
      return DELETE_CHAR;
    }
    if (windowsKey >= 96 && windowsKey <= 105) { // VK_NUMPAD0 .. VK_NUMPAD9
      // Numpad keys 96 to 105 map to the digits '0' to '9'; for numpad 7, 48 + 103 - 96 = 55,
      // which is '7'.
      return (char)(48 + windowsKey - 96);
    }

    return KeyEvent.CHAR_UNDEFINED;
  }

  /**
   * Build dynamic key map.
   * <p/>
   * Each virtual key of the dynamic key map is translated with the default keyboard layout.
   * If it yields a single character, that character is looked up in the char-to-virtual-key
   * table (or in the dead key table for dead keys) and a matching entry is placed into
   * the dynamic key map.
   */
  private void buildDynamicKeyMap(WindowsKeyCodes keyCodes) {
    Pointer.Void keyboardLayout = Keyboard.getLayout(0);
    long spaceScanCode = mapVirtualKeyEx(VK_SPACE, keyboardLayout);
    int gotCharacters;
    UInt16 array16;
    Pointer forArray16;
    Pointer.Void keys;
    long character;
    Map<Integer, Integer> dynamicKeyMap = keyCodes.getDynamicKeyMap();
    Map<Integer, Integer> selected;

    for (int virtualKey : dynamicKeyMap.keySet()) {
      // Each key is tested against a fresh reading of the keyboard state with only that key held.
      // The 0x80 bit marks a key as down, and Ctrl, Shift and Alt are released so the unmodified
      // character is produced.
      byte[] state = Keyboard.getInstance().getState();
      state[virtualKey] |= 0x80;
      state[17] &= ~0x80; // VK_CONTROL
      state[16] &= ~0x80; // VK_SHIFT
      state[18] &= ~0x80; // VK_MENU

      array16 = new UInt16();
      forArray16 = new Pointer(array16);
      keys = new Pointer.Void();
      forArray16.castTo(keys);

      gotCharacters = getConvertedToAsciiEx(
              virtualKey,
              mapVirtualKeyEx(virtualKey, keyboardLayout),
              state,
              keys,
              NO_FLAGS,
              keyboardLayout
      );
      selected = keyCodes.getCharToVirtualKeyMap();
      // A negative count marks a dead key, so the dead-key table is searched instead. Releasing
      // the key and pressing space makes the layout write the accent on its own into the same
      // buffer and clears the pending dead-key state.
      if (gotCharacters < 0) {
        selected = keyCodes.getCharToDeadVKTable();
        state[virtualKey] &= ~0x80;
        state[VK_SPACE] |= 0x80;

        getConvertedToAsciiEx(
                VK_SPACE,
                spaceScanCode,
                state,
                keys,
                NO_FLAGS,
                keyboardLayout
        );

      }
      // Negative counts pass this test too, so dead keys continue with the character from the
      // space press. A count of zero or two skips the key and leaves its entry unchanged.
      if (gotCharacters != 0 && gotCharacters <= 1) {
        PrimitiveArray primitiveArray = new PrimitiveArray(WideChar.class, WCHAR_SIZE_IN_BYTES);
        Pointer forPrimitiveArray = new Pointer(primitiveArray);
        Pointer.Void destinationBuffer = new Pointer.Void();
        forPrimitiveArray.castTo(destinationBuffer);
        int returnValue = Kernel32.multiByteToWideChar(
                Keyboard.getInstance().getCodePage(),
                NO_FLAGS,
                keys,
                SIZE_IN_BYTES,
                destinationBuffer,
                WCHAR_SIZE_IN_BYTES
        );

        if (returnValue < 0) {
          continue;
        }
        character = ((WideChar)primitiveArray.getElement(0)).getValue();
        // Every table key equal to the character is applied. For example, if the key yields '/'
        // (47) and the table has key 47, the virtual key is remapped to that entry's value.
        for (int idx : selected.keySet()) {
          if (character == idx) {
            dynamicKeyMap.put(virtualKey, selected.get(idx));
          }
        }
      }
    }
  }
}
