/*
 * Converts Carbon keyboard events into AWT KeyEvents. processKeyboardEvent reads the event kind
 * and the modifier flags, maps raw key down and up to KEY_PRESSED and KEY_RELEASED, and decides
 * press or release for modifier changes by comparing with the modifiers remembered from the
 * previous event. Key codes come from the native key code translated by MacOSKeyCodes, or, for
 * modifier changes, from the modifier bit that flipped. Because lastModifiers carries over between
 * calls, one instance should receive the events of one stream in order.
 */
package com.teamdev.jxdesktop.macosx.util;

import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.util.FlagSet;
import com.jniwrapper.util.Logger;
import com.teamdev.jxdesktop.macosx.carbon.CarbonEventConstants;
import com.teamdev.jxdesktop.macosx.carbon.CarbonEventConstants.KeyboardEvents;
import com.teamdev.jxdesktop.macosx.carbon.CarbonEventManager;
import com.teamdev.jxdesktop.macosx.carbon.EventRef;
import com.teamdev.jxdesktop.macosx.carbon.Events.EventModifiers;
import com.teamdev.jxdesktop.macosx.cocoa.mactypes.UniChar;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * Keyboard algorithm describing processing of the native EventRef.
 */
class KeyboardEventProcessor extends EventProcessor {
  private static final Logger LOG = Logger.getInstance(KeyboardEventProcessor.class);

  private CarbonEventManager eventManager;
  private MacOSKeyCodes keyCodes;

  /**
   * Carbon parameter names and parameter types, set in the constructor from four-character codes
   * by CarbonEventConstants.toHex; each name and type pair is passed to getEventParameter.
   */
  private long paramKeyCode;
  private long typeKeyCode;
  private long paramKeyModifiers;
  private long typeKeyModifiers;
  private long paramKeyUnicodes;
  private long typeKeyUnicodes;
  /** The modifiers held after the last event, to tell which one a modifier change is about. */
  private int lastModifiers;

  KeyboardEventProcessor() {
    keyCodes = new MacOSKeyCodes();

    eventManager = CarbonEventManager.getInstance();

    paramKeyCode = CarbonEventConstants.toHex("kcod");
    typeKeyCode = CarbonEventConstants.toHex("magn");

    paramKeyModifiers = CarbonEventConstants.toHex("kmod");
    typeKeyModifiers = CarbonEventConstants.toHex("magn");

    paramKeyUnicodes = CarbonEventConstants.toHex("kuni");
    typeKeyUnicodes = CarbonEventConstants.toHex("utxt");
  }

  /**
   * Processes the native Carbon event and converts it to Java KeyEvent.
   *
   * @param ref native Carbon event
   * @return Java KeyEvent, corresponding to native Carbon event or null, if specified event cannot be processed.
   */
  public InputEvent processEvent(Pointer.Void ref) {
    // instanceof is false for null as well, so anything that is not an EventRef yields null.
    if (ref != null && ref instanceof EventRef) {
      return processKeyboardEvent((EventRef) ref);
    } else {
      return null;
    }
  }

  public KeyEvent processKeyboardEvent(EventRef eventRef) {
    // The timestamp is the time of conversion, not a time read from the native event.
    long when = System.currentTimeMillis();
    char keyChar;
    int keyCode;
    int modifiers;
    int id = -1;

    final int type = eventManager.getEventKind(eventRef);

    // Modifiers are read before the kind switch because the modifier-change case needs them to
    // choose press or release.
    modifiers = processKeyModifiers(eventRef);

    switch (type) {
      case KeyboardEvents.KeyDown: // raw key down
        id = KeyEvent.KEY_PRESSED;
        break;
      case KeyboardEvents.KeyUp: // raw key up
        id = KeyEvent.KEY_RELEASED;
        break;
      case KeyboardEvents.KeyModifiersChanged: // raw key modifiers changed
        // A modifier change counts as a press when a tracked modifier is held that was not held
        // before. Otherwise it counts as a release.
        id = ((modifiers & ~lastModifiers) != 0) ? KeyEvent.KEY_PRESSED
                : KeyEvent.KEY_RELEASED;
        break;
      default:
        break;
    }

    // Unknown kinds are logged and return null before lastModifiers is touched, so they do not
    // disturb the next modifier comparison.
    if (id == -1) {
      LOG.error("Cannot process native keyboard event type: " + type);
      return null;
    }

    if (type == KeyboardEvents.KeyModifiersChanged) {
      // Modifier changes carry no character, and their key code comes from the modifiers that
      // changed.
      keyChar = '\0';
      // XOR keeps only the bits that changed; for example, last SHIFT and now SHIFT plus CTRL
      // leaves CTRL, giving VK_CONTROL. If two modifiers change in one event, the mask matches no
      // case and the key code is 0.
      keyCode = processKeyCodeForModifier(modifiers ^ lastModifiers);
    } else {
      keyCode = processKeyCode(eventRef);
      keyChar = processKeyChar(eventRef);
    }
    // Updated after every converted event, so the next modifier change is compared with this
    // state.
    lastModifiers = modifiers;

    return new KeyEvent(getOwner(), id, when, modifiers, keyCode, keyChar);
  }

  private char processKeyChar(EventRef eventRef) {
    final UniChar uniChar = new UniChar();

    // The Unicode text parameter is read into a buffer sized for a single UniChar.
    eventManager.getEventParameter(eventRef,
            paramKeyUnicodes,
            typeKeyUnicodes,
            new UInt32(),
            uniChar.getLength(),
            new UInt32(),
            new Pointer(uniChar));

    return (char)uniChar.getValue();
  }

  private int processKeyCode(EventRef eventRef) {
    final UInt32 nativeKeyCode = new UInt32();

    // The native key code is read as a UInt32 and translated through the MacOSKeyCodes table;
    // codes missing from the table become VK_UNDEFINED.
    eventManager.getEventParameter(eventRef,
            paramKeyCode,
            typeKeyCode,
            new UInt32(),
            nativeKeyCode.getLength(),
            new UInt32(),
            new Pointer(nativeKeyCode));

    int code = (int) nativeKeyCode.getValue();
    return keyCodes.toJavaKeyCode(code);
  }

  /**
   * Takes the mask of changed modifiers; only a single SHIFT, CTRL, META or ALT bit maps to a key,
   * while 0 or several bits give 0.
   */
  private int processKeyCodeForModifier(int modifier) {
    int keyCode = 0;

    switch (modifier) {
      case 0:
        keyCode = 0;
        break;
      case InputEvent.SHIFT_DOWN_MASK:
        keyCode = KeyEvent.VK_SHIFT;
        break;
      case InputEvent.CTRL_DOWN_MASK:
        keyCode = KeyEvent.VK_CONTROL;
        break;
      case InputEvent.META_DOWN_MASK:
        keyCode = KeyEvent.VK_META;
        break;
      case InputEvent.ALT_DOWN_MASK:
        keyCode = KeyEvent.VK_ALT;
        break;
      default:
        break;
    }
    return keyCode;
  }

  private int processKeyModifiers(EventRef eventRef) {
    final UInt32 modifiers = new UInt32();

    eventManager.getEventParameter(eventRef,
            paramKeyModifiers,
            typeKeyModifiers,
            new UInt32(),
            modifiers.getLength(),
            new UInt32(),
            new Pointer(modifiers));

    // Each of the four Carbon flags is tested on its own and OR-ed into the extended AWT down
    // masks, with command mapped to META and option to ALT; command plus shift gives
    // META_DOWN_MASK | SHIFT_DOWN_MASK. Other flags are ignored.
    int carbonModifiers = (int) modifiers.getValue();

    int modifiersMask = 0;
    FlagSet flags = new FlagSet(carbonModifiers);

    if (flags.contains(EventModifiers.cmdKey)) {
      modifiersMask |= InputEvent.META_DOWN_MASK;
    }

    if (flags.contains(EventModifiers.shiftKey)) {
      modifiersMask |= InputEvent.SHIFT_DOWN_MASK;
    }

    if (flags.contains(EventModifiers.controlKey)) {
      modifiersMask |= InputEvent.CTRL_DOWN_MASK;
    }

    if (flags.contains(EventModifiers.optionKey)) {
      modifiersMask |= InputEvent.ALT_DOWN_MASK;
    }

    return modifiersMask;
  }

}
