package com.teamdev.jxdesktop.win32.hook;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt;
import com.teamdev.jxdesktop.win32.system.Kernel32;
import com.teamdev.jxdesktop.win32.ui.User32;

/**
 * The Windows keyboard as the key translation sees it: the keyboard layout, the key state and
 * the ANSI code page of a layout's language.
 */
class Keyboard {

  private static final int KEY_STATE_SIZE = 256;

  private static final int KEY_DOWN = 0x80;

  private static final int KEYBOARD_TYPE_JAPANESE = 7;

  private static final int LOCALE_IDEFAULTANSICODEPAGE = 0x1004;

  private static final Keyboard INSTANCE = new Keyboard();

  static Keyboard getInstance() {
    return INSTANCE;
  }

  /**
   * Returns the given keyboard layout handle, or for 0 the calling thread's layout.
   */
  static Pointer.Void getLayout(long layout) {
    Pointer.Void result = new Pointer.Void(layout);
    if (layout == 0) {
      User32.getInstance().getFunction("GetKeyboardLayout").invoke(result, new UInt(0));
    }
    return result;
  }

  /**
   * True on a Japanese keyboard, which has the Kana lock.
   */
  boolean isKanaLockAvailable() {
    Int type = new Int();
    User32.getInstance().getFunction("GetKeyboardType").invoke(type, new Int(0));
    return type.getValue() == KEYBOARD_TYPE_JAPANESE;
  }

  /**
   * Returns a fresh copy of the state of the 256 virtual keys (GetKeyboardState).
   */
  byte[] getState() {
    PrimitiveArray state = new PrimitiveArray(new byte[KEY_STATE_SIZE]);
    User32.getInstance().getFunction("GetKeyboardState").invoke(new Int(), new Pointer(state));
    return state.getBytes();
  }

  /**
   * Returns the key state with the key down and Shift, Ctrl and Alt down exactly as the Java
   * modifiers say (Alt Graph is Ctrl and Alt).
   */
  byte[] getStateConsideringModifiers(int windowsKey, int modifiers) {
    byte[] state = getState();
    state[windowsKey] |= KEY_DOWN;
    setDown(state, 16, (modifiers & 0x40) != 0); // VK_SHIFT, SHIFT_DOWN_MASK
    setDown(state, 17, (modifiers & 0x2080) != 0); // VK_CONTROL, CTRL_DOWN_MASK or ALT_GRAPH_DOWN_MASK
    setDown(state, 18, (modifiers & 0x2200) != 0); // VK_MENU, ALT_DOWN_MASK or ALT_GRAPH_DOWN_MASK
    return state;
  }

  private static void setDown(byte[] state, int windowsKey, boolean down) {
    state[windowsKey] = (byte)(down ? state[windowsKey] | KEY_DOWN : state[windowsKey] & ~KEY_DOWN);
  }

  /**
   * Returns the ANSI code page of the language of a keyboard layout (0 for the thread's layout).
   */
  int getCodePage(long layout) {
    AnsiString codePage = new AnsiString("", 6);
    Kernel32.getInstance().getFunction("GetLocaleInfoA").invoke(new Int(),
        new UInt(getLayout(layout).getValue() & 0xFFFF), new UInt(LOCALE_IDEFAULTANSICODEPAGE),
        codePage, new Int(6));
    return Integer.parseInt(codePage.getValue());
  }

  /**
   * Returns the ANSI code page of the thread's keyboard layout.
   */
  int getCodePage() {
    return getCodePage(0);
  }
}
