/*
 * Gathers Carbon event constants into nested holder classes. Four-character string codes cover
 * data types, keyboard and mouse parameters, and event classes. Int kind numbers cover command,
 * application, keyboard and mouse events. The native layer does not take the string codes as they
 * stand: toHex turns one into a long for parameters such as getEventParameter's inName, and
 * EventTypeSpec's string constructor packs an event class string into a UInt32. The class cannot
 * be instantiated.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import com.teamdev.jxdesktop.macosx.util.HexConversions;

public final class CarbonEventConstants {
    /**
     * Each code is exactly four characters long; after toHex it gives a long that
     * getEventParameter accepts as inDesiredType.
     */
    public static final class AppleTypes {
	public static final String typeSInt16 = "shor";
	public static final String typeSInt32 = "long";
	public static final String typeUInt32 = "magn";
	public static final String typeSInt64 = "comp";
	public static final String typeIEEE32BitFloatingPoint = "sing";
	public static final String typeIEEE64BitFloatingPoint = "doub";
	public static final String type128BitFloatingPoint = "ldbl";
	public static final String typeDecimalStruct = "decm";

	public static final String typeUTF16ExternalRepresentation = "ut16";
	public static final String typeUTF8Text = "utf8";
	public static final String typeStyledUnicodeText = "sutx";
	public static final String typeEncodedString = "encs";
	public static final String typeUnicodeText = "utxt";
	public static final String typeCString = "cstr";
	public static final String typePString = "pstr";
    }

    public static final class KeyboardEventParamenters {
	public static final String kEventParamKeyCode = "kcod";
	public static final String kEventParamKeyMacCharCodes = "kchr";
	public static final String kEventParamKeyModifiers = "kmod";
	public static final String kEventParamKeyUnicodes = "kuni";
	public static final String kEventParamKeyboardType = "kbdt";

	public static final String typeEventHotKeyID = "hkid";
    }

    /**
     * typeMouseButton shares "mbtn" with kEventParamMouseButton, and the wheel-axis and
     * tracking-ref pairs share their strings too, so equals cannot tell a parameter name from its
     * type code.
     */
    public static final class MouseEventParameters {
	public static final String kEventParamMouseLocation = "mloc";
	public static final String kEventParamWindowMouseLocation = "wmou";
	public static final String kEventParamMouseButton = "mbtn";
	public static final String kEventParamClickCount = "ccnt";
	public static final String kEventParamMouseWheelAxis = "mwax";
	public static final String kEventParamMouseWheelDelta = "mwdl";
	public static final String kEventParamMouseDelta = "mdta";
	public static final String kEventParamMouseChord = "chor";
	public static final String kEventParamTabletEventType = "tblt";
	public static final String kEventParamMouseTrackingRef = "mtrf";
	public static final String typeMouseButton = "mbtn";
	public static final String typeMouseWheelAxis = "mwax";
	public static final String typeMouseTrackingRef = "mtrf";
    }

    /**
     * Each value has exactly four characters, as the EventTypeSpec string constructor demands.
     * Volume and Ink reach four only through their trailing space, so trimming them makes that
     * constructor throw IllegalArgumentException. Tablet has the same string as
     * kEventParamTabletEventType.
     */
    public static final class EventClass {
	public static final String Mouse = "mous";
	public static final String Keyboard = "keyb";
	public static final String TextInput = "text";
	public static final String Application = "appl";
	public static final String AppleEvent = "eppc";
	public static final String Menu = "menu";
	public static final String Window = "wind";
	public static final String Control = "cntl";
	public static final String Command = "cmds";
	public static final String Tablet = "tblt";
	public static final String Volume = "vol ";
	public static final String Appearance = "appm";
	public static final String Service = "serv";
	public static final String Toolbar = "tbar";
	public static final String ToolbarItem = "tbit";
	public static final String ToolbarItemView = "tbiv";
	public static final String Accessibility = "acce";
	public static final String System = "macs";
	public static final String Ink = "ink ";
	public static final String TSMDocumentAccess = "tdac";
    }

    public static final class CommandEvents {
	public static final int kEventCommandProcess = 1;
    }

    /**
     * Kinds are plain ints, matching what CarbonEventManager.getEventKind returns and the
     * eventKind argument of EventTypeSpec; the numbering has gaps, so it is not a dense range.
     */
    public static final class ApplicationEvents {
	public static final int kEventAppActivated = 1;
	public static final int kEventAppDeactivated = 2;
	public static final int kEventAppQuit = 3;
	public static final int kEventAppLaunchNotification = 4;
	public static final int kEventAppLaunched = 5;
	public static final int kEventAppTerminated = 6;
	public static final int kEventAppFrontSwitched = 7;
	public static final int kEventAppFocusMenuBar = 8;
	public static final int kEventAppFocusNextDocumentWindow = 9;
	public static final int kEventAppFocusNextFloatingWindow = 10;
	public static final int kEventAppFocusToolbar = 11;
	public static final int kEventAppFocusDrawer = 12;
	public static final int kEventAppGetDockTileMenu = 20;
	public static final int kEventAppIsEventInInstantMouser = 104;

	public static final int kEventAppHidden = 107;
	public static final int kEventAppShown = 108;
	public static final int kEventAppSystemUIModeChanged = 109;
	public static final int kEventAppAvailableWindowBoundsChanged = 110;
	public static final int kEventAppActiveWindowChanged = 111;
    }

    public static final class KeyboardEvents {
	public static final int KeyDown = 1;
	public static final int KeyRepeat = 2;
	public static final int KeyUp = 3;
	public static final int KeyModifiersChanged = 4;

	public static final int HotKeyPressed = 5;
	public static final int HotKeyReleased = 6;
    }

    public static final class MouseEvents {
	public static final int MouseDown = 1;
	public static final int MouseUp = 2;
	public static final int MouseMoved = 5;
	public static final int MouseDragged = 6;
	public static final int MouseEntered = 8;
	public static final int MouseExited = 9;
	public static final int MouseWheelMoved = 10;
    }

    /**
     * Returns 0 for null. Otherwise the string is encoded with the platform default charset, the
     * bytes become a hex string through HexConversions.bytesToHex, and that string is parsed in
     * base 16. A four-character ASCII code gives four bytes and fits in a long. Input whose hex
     * form exceeds a signed long makes Long.parseLong throw NumberFormatException.
     */
    public static long toHex(String value) {
	if (value == null) {
	    return 0;
	}
	String hexNumber = HexConversions.bytesToHex(value.getBytes());
	return Long.parseLong(hexNumber, 16);
    }

    /**
     * Private, so the class serves only as a holder of constants and toHex.
     */
    private CarbonEventConstants() {
    }
}
