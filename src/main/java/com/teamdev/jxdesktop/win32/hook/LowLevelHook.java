package com.teamdev.jxdesktop.win32.hook;

import com.jniwrapper.Callback;
import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.teamdev.jxdesktop.win32.Handle;
import com.teamdev.jxdesktop.win32.IntPtr;
import com.teamdev.jxdesktop.win32.LowLevelMouseHookEvent;
import com.teamdev.jxdesktop.win32.LowLevelMouseHookListener;
import com.teamdev.jxdesktop.win32.Msg;
import com.teamdev.jxdesktop.win32.Point;
import com.teamdev.jxdesktop.win32.system.Kernel32;
import com.teamdev.jxdesktop.win32.ui.User32;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.concurrent.CountDownLatch;
import javax.swing.JPanel;

/**
 * A system-wide low-level keyboard or mouse hook (WH_KEYBOARD_LL, WH_MOUSE_LL). While enabled, the
 * hook is installed by a thread of its own, which pumps messages: Windows calls the hook there.
 * Keyboard input reaches a KeyListener as Java key events, mouse input a
 * LowLevelMouseHookListener.
 */
public class LowLevelHook {

  private static final int WH_KEYBOARD_LL = 13;

  private static final int WH_MOUSE_LL = 14;

  private static final int WM_QUIT = 0x12;

  private static final int LLKHF_UP = 0x80;

  private final int type;
  private final KeyListener keyListener;
  private final LowLevelMouseHookListener mouseListener;
  private final Procedure procedure = new Procedure();
  /** The hook's handle; changed on the hooking thread only. */
  private final Handle hook = new Handle();
  private final Component source = new JPanel();
  private KeyCodeMapper keyCodeMapper;
  /** The Java modifiers of the modifier keys held. */
  private int modifiers;
  private boolean enabled;
  private long threadId;

  /**
   * Creates a keyboard hook that reports KEY_PRESSED, KEY_TYPED and KEY_RELEASED events.
   */
  public LowLevelHook(KeyListener listener) {
    this(WH_KEYBOARD_LL, listener, null);
  }

  /**
   * Creates a mouse hook.
   */
  public LowLevelHook(LowLevelMouseHookListener listener) {
    this(WH_MOUSE_LL, null, listener);
  }

  private LowLevelHook(int type, KeyListener keyListener, LowLevelMouseHookListener mouseListener) {
    this.type = type;
    this.keyListener = keyListener;
    this.mouseListener = mouseListener;
  }

  /**
   * Installs the hook on a new thread, or removes it and ends that thread. Repeating the current
   * state does nothing.
   */
  public synchronized void setEnabled(boolean enable) {
    if (enable == enabled) {
      return;
    }
    enabled = enable;
    if (enable) {
      final CountDownLatch installed = new CountDownLatch(1);
      Thread thread = new Thread(new Runnable() {
        public void run() {
          pump(installed);
        }
      }, "LowLevelHook");
      thread.setDaemon(true);
      thread.start();
      try {
        installed.await();
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    } else {
      User32.getInstance().getFunction("UnhookWindowsHookEx").invoke(new Int(), hook);
      User32.getInstance().getFunction("PostThreadMessageW").invoke(new Int(), new UInt32(threadId),
          new UInt32(WM_QUIT), new IntPtr(), new IntPtr());
    }
  }

  /**
   * Runs on the hook's thread: installs the hook, then pumps messages until WM_QUIT.
   */
  private void pump(CountDownLatch installed) {
    UInt32 id = new UInt32();
    Kernel32.getInstance().getFunction("GetCurrentThreadId").invoke(id);
    threadId = id.getValue();
    if (type == WH_KEYBOARD_LL) {
      // Translates keys with the layout in use when the hook is installed.
      keyCodeMapper = new KeyCodeMapper();
      modifiers = 0;
    }
    User32.getInstance().getFunction("SetWindowsHookExW").invoke(hook, new Int(type), procedure,
        new Handle(), new UInt32(0));
    installed.countDown();
    // The thread has no windows: posted messages only end the loop.
    Msg msg = new Msg();
    Int result = new Int();
    do {
      User32.getInstance().getFunction("GetMessageW").invoke(result, new Pointer(msg), new Handle(),
          new UInt32(0), new UInt32(0));
    } while (result.getValue() > 0);
  }

  private void onKey(Handle data) {
    KeyboardData key = new KeyboardData();
    data.castTo(new Pointer(key));
    int windowsKey = (int)key.vkCode.getValue();
    boolean pressed = (key.flags.getValue() & LLKHF_UP) == 0;
    int code = keyCodeMapper.mapWindowsKeyToJavaKey(windowsKey, modifiers);
    int mask = code == KeyEvent.VK_SHIFT ? InputEvent.SHIFT_DOWN_MASK
        : code == KeyEvent.VK_CONTROL ? InputEvent.CTRL_DOWN_MASK
        : code == KeyEvent.VK_ALT ? InputEvent.ALT_DOWN_MASK : 0;
    modifiers = pressed ? modifiers | mask : modifiers & ~mask;
    boolean deadKey = code >= KeyEvent.VK_DEAD_GRAVE && code <= KeyEvent.VK_DEAD_SEMIVOICED_SOUND;
    char keyChar = keyCodeMapper.mapWindowsKeyToJavaChar(windowsKey, modifiers, deadKey);
    long when = System.currentTimeMillis();
    if (!pressed) {
      keyListener.keyReleased(new KeyEvent(source, KeyEvent.KEY_RELEASED, when, modifiers, code, keyChar));
      return;
    }
    keyListener.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, when, modifiers, code, keyChar));
    if (keyChar != KeyEvent.CHAR_UNDEFINED) {
      keyListener.keyTyped(new KeyEvent(source, KeyEvent.KEY_TYPED, when, modifiers,
          KeyEvent.VK_UNDEFINED, keyChar));
    }
  }

  private void onMouse(long message, Handle data) {
    MouseData mouse = new MouseData();
    data.castTo(new Pointer(mouse));
    mouseListener.onMouseEvent(new LowLevelMouseHookEvent(message,
        new java.awt.Point((int)mouse.pt.getX(), (int)mouse.pt.getY()), mouse.mouseData.getValue()));
  }

  /**
   * The hook procedure: handles an input (nCode HC_ACTION) and passes it on to the next hook.
   */
  private class Procedure extends Callback {
    private final Int code = new Int();
    private final IntPtr wParam = new IntPtr();
    private final Handle lParam = new Handle();
    private final IntPtr result = new IntPtr();

    Procedure() {
      init(new Parameter[]{code, wParam, lParam}, result);
    }

    public void callback() {
      if (code.getValue() == 0) {
        if (type == WH_KEYBOARD_LL) {
          onKey(lParam);
        } else {
          onMouse(wParam.getValue(), lParam);
        }
      }
      User32.getInstance().getFunction("CallNextHookEx").invoke(result, hook, code, wParam, lParam);
    }
  }

  /**
   * KBDLLHOOKSTRUCT.
   */
  private static class KeyboardData extends Structure {
    private final UInt32 vkCode = new UInt32();
    private final UInt32 scanCode = new UInt32();
    private final UInt32 flags = new UInt32();
    private final UInt32 time = new UInt32();
    private final Pointer.Void extraInfo = new Pointer.Void();

    KeyboardData() {
      init(new Parameter[]{vkCode, scanCode, flags, time, extraInfo});
    }
  }

  /**
   * MSLLHOOKSTRUCT.
   */
  private static class MouseData extends Structure {
    private final Point pt = new Point();
    private final UInt32 mouseData = new UInt32();
    private final UInt32 flags = new UInt32();
    private final UInt32 time = new UInt32();
    private final Pointer.Void extraInfo = new Pointer.Void();

    MouseData() {
      init(new Parameter[]{pt, mouseData, flags, time, extraInfo});
    }
  }
}
