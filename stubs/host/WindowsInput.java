/*
 * Part of the host stand-in: Windows' keyboard and mouse. Two keyboard layouts (US, and German
 * with dead keys), the key state, the user32 and kernel32 functions that translate keys, and the
 * input API through which a test or the example presses and releases keys, moves the mouse,
 * presses and releases buttons and turns the wheel; each input goes to the low-level hooks
 * (WindowsHooks). Not a port of Windows.
 */
package host;

import static host.WindowsUser32.arg;
import static host.WindowsUser32.define;
import static host.WindowsUser32.memory;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Arrays;

/**
 * The keyboard and the mouse.
 */
public final class WindowsInput {

    /** The keyboard layouts' handles (HKL). */
    public static final long US = 0x04090409L;
    public static final long GERMAN = 0x04070407L;

    private static final int KEY_DOWN = 0x80;
    static final long WH_KEYBOARD_LL = 13;
    static final long WH_MOUSE_LL = 14;
    private static final long WM_KEYDOWN = 0x100;
    private static final long WM_SYSKEYDOWN = 0x104;
    private static final long WM_MOUSEMOVE = 0x200;
    private static final long WM_MOUSEWHEEL = 0x20A;
    private static final int LLKHF_ALTDOWN = 0x20;
    private static final int LLKHF_UP = 0x80;
    private static final int WHEEL_DELTA = 120;
    private static final long LOCALE_IDEFAULTANSICODEPAGE = 0x1004;
    /** The down messages of buttons 1 (left), 2 (middle) and 3 (right); each up message follows. */
    private static final long[] BUTTON_DOWN = {0x201, 0x207, 0x204};

    /**
     * The scan codes of the keys in the order of the layouts' strings: the four rows of a PC
     * keyboard (with the key left of Z that 102-key keyboards have) and space, then Backspace,
     * Tab, Enter, Esc, left and right Shift, left Ctrl, left Alt, Shift, Ctrl, Alt and Delete.
     */
    private static final int[] SCAN_CODES = {0x29, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0A,
        0x0B, 0x0C, 0x0D, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18, 0x19, 0x1A, 0x1B, 0x2B,
        0x1E, 0x1F, 0x20, 0x21, 0x22, 0x23, 0x24, 0x25, 0x26, 0x27, 0x28, 0x56, 0x2C, 0x2D, 0x2E, 0x2F,
        0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x39, 0x0E, 0x0F, 0x1C, 0x01, 0x2A, 0x36, 0x1D, 0x38, 0x2A,
        0x1D, 0x38, 0x53};
    private static final String COMMON_KEYS = "\b\t\r\u001B\u00A0\u00A1\u00A2\u00A4\u0010\u0011\u0012\u002E";
    private static final String COMMON_CHARS = "\b\t\r\u001B\0\0\0\0\0\0\0\0";

    /** The dead keys' characters and the combining marks they put on the next character. */
    private static final String DEAD_KEYS = "^\u00B4`~\u00A8";
    private static final String COMBINING_MARKS = "\u0302\u0301\u0300\u0303\u0308";

    /**
     * A keyboard layout: its handle, the ANSI code page of its language, the type of keyboard it
     * is for (4: enhanced 101/102-key), and for each key (in the order of SCAN_CODES) its virtual
     * key, character and shifted character ("\0": none); the characters of its dead keys.
     */
    private static final class Layout {
        final long handle;
        final int codePage;
        final int keyboardType;
        final String keys;
        final String chars;
        final String shifted;
        final String dead;

        Layout(long handle, int codePage, int keyboardType, String keys, String chars, String shifted, String dead) {
            this.handle = handle;
            this.codePage = codePage;
            this.keyboardType = keyboardType;
            this.keys = keys + COMMON_KEYS;
            this.chars = chars + COMMON_CHARS;
            this.shifted = shifted + COMMON_CHARS;
            this.dead = dead;
        }
    }

    private static final Layout[] LAYOUTS = {
        new Layout(US, 1252, 4, "\u00C01234567890\u00BD\u00BBQWERTYUIOP\u00DB\u00DD\u00DCASDFGHJKL\u00BA\u00DE\0"
                + "ZXCVBNM\u00BC\u00BE\u00BF ",
                "`1234567890-=qwertyuiop[]\\asdfghjkl;'\0zxcvbnm,./ ",
                "~!@#$%^&*()_+QWERTYUIOP{}|ASDFGHJKL:\"\0ZXCVBNM<>? ", ""),
        new Layout(GERMAN, 1252, 4, "\u00DC1234567890\u00DB\u00DDQWERTZUIOP\u00BA\u00BB\u00BFASDFGHJKL\u00C0\u00DE"
                + "\u00E2YXCVBNM\u00BC\u00BE\u00BD ",
                "^1234567890\u00DF\u00B4qwertzuiop\u00FC+#asdfghjkl\u00F6\u00E4<yxcvbnm,.- ",
                "\u00B0!\"\u00A7$%&/()=?`QWERTZUIOP\u00DC*'ASDFGHJKL\u00D6\u00C4>YXCVBNM;:_ ", "^\u00B4`")};

    /** The state of the 256 virtual keys: the high bit is set while a key is down. */
    private static final byte[] STATE = new byte[256];
    private static Layout layout;
    /** The dead key waiting for the next character, 0 for none. */
    private static char pendingDeadKey;
    private static int mouseX;
    private static int mouseY;

    private WindowsInput() {
    }

    static void install() {
        Arrays.fill(STATE, (byte) 0);
        layout = LAYOUTS[0];
        pendingDeadKey = 0;
        mouseX = 0;
        mouseY = 0;
        define("GetKeyboardLayout", a -> layout.handle);
        define("GetKeyboardState", a -> {
            memory(a, 0).write(0, STATE, 0, STATE.length);
            return 1L;
        });
        // Only the type (no subtype, no count of function keys).
        define("GetKeyboardType", a -> arg(a, 0) == 0 ? layout.keyboardType : 0L);
        define("MapVirtualKeyA", a -> scanCode(layout, arg(a, 0), arg(a, 1)));
        define("MapVirtualKeyExA", a -> scanCode(layout(arg(a, 2)), arg(a, 0), arg(a, 1)));
        define("ToAsciiEx", a -> toAscii(layout(arg(a, 5)), arg(a, 0), arg(a, 1),
                memory(a, 2).getByteArray(0, STATE.length), memory(a, 3)));
        Host.define("kernel32", "GetLocaleInfoA", a -> {
            // Only the ANSI code page of a layout's language.
            for (Layout each : LAYOUTS) {
                byte[] text = (each.codePage + "\0").getBytes(StandardCharsets.US_ASCII);
                if ((each.handle & 0xFFFF) == arg(a, 0) && arg(a, 1) == LOCALE_IDEFAULTANSICODEPAGE
                        && arg(a, 3) >= text.length) {
                    memory(a, 2).write(0, text, 0, text.length);
                    return (long) text.length;
                }
            }
            return 0L;
        });
        Host.define("kernel32", "MultiByteToWideChar", a -> {
            String text = new String(memory(a, 2).getByteArray(0, (int) arg(a, 3)),
                    Charset.forName("windows-" + arg(a, 0)));
            if (arg(a, 5) < text.length()) {
                return 0L;
            }
            byte[] wide = text.getBytes(StandardCharsets.UTF_16LE);
            memory(a, 4).write(0, wide, 0, wide.length);
            return (long) text.length();
        });
    }

    /**
     * Makes a layout the one in use (US or GERMAN).
     */
    public static void setLayout(long handle) {
        layout = layout(handle);
    }

    /**
     * Presses a key, given by its virtual key code.
     */
    public static void keyDown(int key) {
        key(key, false);
    }

    /**
     * Releases a key.
     */
    public static void keyUp(int key) {
        key(key, true);
    }

    /**
     * Presses and releases a key.
     */
    public static void press(int key) {
        keyDown(key);
        keyUp(key);
    }

    /**
     * Moves the mouse to a point of the screen.
     */
    public static void moveMouse(int x, int y) {
        mouseX = x;
        mouseY = y;
        mouse(WM_MOUSEMOVE, 0);
    }

    /**
     * Presses a mouse button: 1 left, 2 middle, 3 right.
     */
    public static void pressButton(int button) {
        mouse(BUTTON_DOWN[button - 1], 0);
    }

    /**
     * Releases a mouse button.
     */
    public static void releaseButton(int button) {
        mouse(BUTTON_DOWN[button - 1] + 1, 0);
    }

    /**
     * Turns the wheel by notches: positive away from the user, negative towards.
     */
    public static void turnWheel(int notches) {
        mouse(WM_MOUSEWHEEL, notches * WHEEL_DELTA << 16);
    }

    private static void key(int key, boolean up) {
        boolean alt = (STATE[0x12] & KEY_DOWN) != 0;
        com.sun.jna.Memory data = new com.sun.jna.Memory(24);
        data.clear();
        data.setInt(0, key);
        data.setInt(4, (int) scanCode(layout, key, 0));
        data.setInt(8, (up ? LLKHF_UP : 0) | (alt ? LLKHF_ALTDOWN : 0));
        data.setInt(12, time());
        WindowsHooks.deliver(WH_KEYBOARD_LL, (alt ? WM_SYSKEYDOWN : WM_KEYDOWN) + (up ? 1 : 0), data);
        // The left and right Shift, Ctrl and Alt keys also set Shift, Ctrl and Alt.
        for (int each : key >= 0xA0 && key <= 0xA5 ? new int[] {key, 0x10 + (key - 0xA0) / 2} : new int[] {key}) {
            STATE[each] = (byte) (up ? 0 : KEY_DOWN);
        }
    }

    private static void mouse(long message, int mouseData) {
        com.sun.jna.Memory data = new com.sun.jna.Memory(32);
        data.clear();
        data.setInt(0, mouseX);
        data.setInt(4, mouseY);
        data.setInt(8, mouseData);
        data.setInt(16, time());
        WindowsHooks.deliver(WH_MOUSE_LL, message, data);
    }

    /** Milliseconds since an arbitrary start, as input events are stamped. */
    private static int time() {
        return (int) (System.nanoTime() / 1000000);
    }

    private static Layout layout(long handle) {
        for (Layout each : LAYOUTS) {
            if (each.handle == handle) {
                return each;
            }
        }
        throw new IllegalArgumentException("No keyboard layout " + Long.toHexString(handle));
    }

    /** The place of a virtual key in a layout's strings, -1 when the layout has no such key. */
    private static int indexOf(Layout layout, long key) {
        return key > 0 && key < 0x100 ? layout.keys.indexOf((int) key) : -1;
    }

    /** MapVirtualKey: only map type 0, a virtual key's scan code (0 for none). */
    private static long scanCode(Layout layout, long key, long mapType) {
        int at = indexOf(layout, key);
        return mapType != 0 || at < 0 ? 0 : SCAN_CODES[at];
    }

    /**
     * ToAsciiEx: the characters a key gives with the key state, in the layout's code page. A dead
     * key gives -1 and waits for the next key: a character it combines with gives the combined
     * one, space gives the dead key's own, any other gives both.
     */
    private static long toAscii(Layout layout, long key, long scanCode, byte[] state, com.sun.jna.Pointer buffer) {
        int at = indexOf(layout, key);
        if (at < 0 || (scanCode & 0x8000) != 0) {
            return 0;
        }
        boolean ctrl = (state[0x11] & KEY_DOWN) != 0;
        boolean alt = (state[0x12] & KEY_DOWN) != 0;
        char c = ((state[0x10] & KEY_DOWN) != 0 ? layout.shifted : layout.chars).charAt(at);
        if (ctrl && !alt && c >= 'A' && c <= 'z' && Character.isLetter(c)) {
            c = (char) (c & 0x1F);
        } else if (ctrl || alt) {
            c = 0;
        }
        if (c == 0) {
            return 0;
        }
        String text = String.valueOf(c);
        long count = 1;
        if (pendingDeadKey != 0) {
            int mark = DEAD_KEYS.indexOf(pendingDeadKey);
            String combined = c == ' ' ? String.valueOf(pendingDeadKey)
                    : mark < 0 ? "" : Normalizer.normalize(c + COMBINING_MARKS.substring(mark, mark + 1), Normalizer.Form.NFC);
            text = combined.length() == 1 ? combined : "" + pendingDeadKey + c;
            count = text.length();
            pendingDeadKey = 0;
        } else if (layout.dead.indexOf(c) >= 0) {
            pendingDeadKey = c;
            count = -1;
        }
        byte[] bytes = text.getBytes(Charset.forName("windows-" + layout.codePage));
        buffer.write(0, bytes, 0, bytes.length);
        return count;
    }
}
