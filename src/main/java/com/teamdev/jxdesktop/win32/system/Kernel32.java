package com.teamdev.jxdesktop.win32.system;

import com.jniwrapper.Int;
import com.jniwrapper.Library;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;

/**
 * The kernel32 library.
 */
public class Kernel32 extends Library {

  private static final Kernel32 INSTANCE = new Kernel32();

  private Kernel32() {
    super("kernel32");
  }

  public static Kernel32 getInstance() {
    return INSTANCE;
  }

  /**
   * Converts a string of the given code page to UTF-16 (MultiByteToWideChar).
   *
   * @param codePage     the code page of the source bytes.
   * @param flags        the conversion flags.
   * @param source       the address of the source bytes.
   * @param sourceLength the number of source bytes, or -1 up to a zero byte.
   * @param target       the address of the buffer for the UTF-16 characters.
   * @param targetLength the buffer's size in characters, or 0 to ask for the size needed.
   * @return the number of characters written (or needed), 0 on failure.
   */
  public static int multiByteToWideChar(long codePage, int flags, Pointer.Void source, int sourceLength,
                                        Pointer.Void target, int targetLength) {
    Int result = new Int();
    INSTANCE.getFunction("MultiByteToWideChar").invoke(result, new UInt(codePage), new UInt(flags),
        source, new Int(sourceLength), target, new Int(targetLength));
    return (int)result.getValue();
  }
}
