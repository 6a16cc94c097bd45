/*
 * Part of the host stand-in: the keyboard and the mouse of the Mac OS X desktop model. Each key
 * press and release, mouse move, button press and release and wheel turn becomes a Carbon raw
 * keyboard or mouse event (MacCarbonEvents) with the parameters it carries. Not a port of either
 * operating system.
 */
package host;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The keyboard (Mac virtual key codes, the modifier keys held) and the mouse (its position, the
 * button held, the click count).
 */
public final class MacInput {

    /** The modifier keys and their Carbon modifier bits: command, shift, option, control. */
    private static final int[][] MODIFIER_KEYS = {{0x37, 0x100}, {0x38, 0x200}, {0x3A, 0x800}, {0x3B, 0x1000}};
    /** Presses of one button closer than this, with no move between, make one multiple click. */
    private static final long DOUBLE_CLICK_MILLIS = 500;

    private static int modifiers;
    private static int x;
    private static int y;
    private static int button;
    private static int lastButton;
    private static long lastPress;
    private static int clickCount;

    private MacInput() {
    }

    /**
     * Presses a key: a modifier key (command 0x37, shift 0x38, option 0x3A, control 0x3B) changes the
     * modifiers held; any other key goes down with the character it types.
     */
    public static synchronized void pressKey(int virtualKey, char character) {
        key(virtualKey, character, true);
    }

    /**
     * Releases a key.
     */
    public static synchronized void releaseKey(int virtualKey, char character) {
        key(virtualKey, character, false);
    }

    /**
     * Moves the mouse to a point of the screen: a drag while a button is held.
     */
    public static synchronized void moveMouse(int x, int y) {
        MacInput.x = x;
        MacInput.y = y;
        lastPress = 0;
        if (button == 0) {
            mouse(5);
        } else {
            mouse(6, "mbtn", "mbtn", shorts(button), "ccnt", "magn", int32(clickCount));
        }
    }

    /**
     * Presses a mouse button (1 primary, 2 secondary, 3 tertiary).
     */
    public static synchronized void pressButton(int button) {
        long now = System.currentTimeMillis();
        clickCount = button == lastButton && now - lastPress < DOUBLE_CLICK_MILLIS ? clickCount + 1 : 1;
        MacInput.button = lastButton = button;
        lastPress = now;
        mouse(1, "mbtn", "mbtn", shorts(button), "ccnt", "magn", int32(clickCount));
    }

    /**
     * Releases a mouse button.
     */
    public static synchronized void releaseButton(int button) {
        MacInput.button = 0;
        mouse(2, "mbtn", "mbtn", shorts(button), "ccnt", "magn", int32(clickCount));
    }

    /**
     * Turns the wheel by a number of lines.
     */
    public static synchronized void turnWheel(int delta) {
        mouse(10, "mwdl", "long", int32(delta));
    }

    static synchronized void install() {
        modifiers = x = y = button = lastButton = clickCount = 0;
        lastPress = 0;
    }

    private static void key(int virtualKey, char character, boolean down) {
        for (int[] key : MODIFIER_KEYS) {
            if (key[0] == virtualKey) {
                modifiers = down ? modifiers | key[1] : modifiers & ~key[1];
                MacCarbonEvents.post("keyb", 4, "kmod", "magn", int32(modifiers));
                return;
            }
        }
        MacCarbonEvents.post("keyb", down ? 1 : 3, "kcod", "magn", int32(virtualKey),
                "kmod", "magn", int32(modifiers), "kuni", "utxt", shorts(character));
    }

    private static void mouse(int kind, Object... parameters) {
        List<Object> all = new ArrayList<Object>(
                Arrays.asList("mloc", "QDpt", shorts(y, x), "kmod", "magn", int32(modifiers)));
        all.addAll(Arrays.asList(parameters));
        MacCarbonEvents.post("mous", kind, all.toArray());
    }

    private static byte[] shorts(int... values) {
        ByteBuffer data = ByteBuffer.allocate(2 * values.length).order(ByteOrder.nativeOrder());
        for (int value : values) {
            data.putShort((short) value);
        }
        return data.array();
    }

    private static byte[] int32(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(value).array();
    }
}
