package com.teamdev.jxdesktop.win32;

import static org.junit.Assert.assertEquals;

import com.teamdev.jxdesktop.Keyboard;
import host.Host;
import host.WindowsHooks;
import host.WindowsInput;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Global keyboard listening on the Windows stand-in host, through the low-level keyboard hook.
 */
public class WindowsKeyboardTest {

    private static final int WH_KEYBOARD_LL = 13;
    private static final int LEFT_SHIFT = 0xA0;

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Windows 10", "10.0");
    }

    /** Records each event as "kind code char modifiers". */
    private static class Recorder implements KeyListener {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());

        public void keyPressed(KeyEvent e) {
            events.add(event("pressed", e.getKeyCode(), e.getKeyChar(), e.getModifiersEx()));
        }

        public void keyReleased(KeyEvent e) {
            events.add(event("released", e.getKeyCode(), e.getKeyChar(), e.getModifiersEx()));
        }

        public void keyTyped(KeyEvent e) {
            events.add(event("typed", e.getKeyCode(), e.getKeyChar(), e.getModifiersEx()));
        }
    }

    private static String event(String kind, int code, char c, int modifiers) {
        return kind + " " + code + " " + c + " " + modifiers;
    }

    @Test
    public void reportsKeysOfTheUsLayout() {
        Keyboard keyboard = Keyboard.createKeyboard();
        Recorder recorder = new Recorder();
        keyboard.addKeyListener(recorder);
        WindowsInput.keyDown(LEFT_SHIFT);
        WindowsInput.press('1');
        WindowsInput.keyUp(LEFT_SHIFT);
        WindowsInput.press('A');
        WindowsInput.keyDown(0x0D);
        keyboard.removeKeyListener(recorder);

        int shift = InputEvent.SHIFT_DOWN_MASK;
        char none = KeyEvent.CHAR_UNDEFINED;
        assertEquals(Arrays.asList(event("pressed", KeyEvent.VK_SHIFT, none, shift),
                event("pressed", KeyEvent.VK_1, '!', shift), event("typed", KeyEvent.VK_UNDEFINED, '!', shift),
                event("released", KeyEvent.VK_1, '!', shift), event("released", KeyEvent.VK_SHIFT, none, 0),
                event("pressed", KeyEvent.VK_A, 'a', 0), event("typed", KeyEvent.VK_UNDEFINED, 'a', 0),
                event("released", KeyEvent.VK_A, 'a', 0),
                event("pressed", KeyEvent.VK_ENTER, '\n', 0), event("typed", KeyEvent.VK_UNDEFINED, '\n', 0)),
                recorder.events);
        WindowsInput.keyUp(0x0D);
    }

    @Test
    public void composesDeadKeysOfTheGermanLayout() {
        WindowsInput.setLayout(WindowsInput.GERMAN);
        try {
            Keyboard keyboard = Keyboard.createKeyboard();
            Recorder recorder = new Recorder();
            keyboard.addKeyListener(recorder);
            WindowsInput.press(0xDD); // the acute accent, a dead key
            WindowsInput.keyDown('E');
            WindowsInput.keyDown(0xBB); // "+"
            keyboard.removeKeyListener(recorder);

            char none = KeyEvent.CHAR_UNDEFINED;
            assertEquals(Arrays.asList(event("pressed", KeyEvent.VK_DEAD_ACUTE, none, 0),
                    event("released", KeyEvent.VK_DEAD_ACUTE, none, 0),
                    event("pressed", KeyEvent.VK_E, '\u00E9', 0), event("typed", KeyEvent.VK_UNDEFINED, '\u00E9', 0),
                    event("pressed", KeyEvent.VK_PLUS, '+', 0), event("typed", KeyEvent.VK_UNDEFINED, '+', 0)),
                    recorder.events);
            WindowsInput.keyUp('E');
            WindowsInput.keyUp(0xBB);
        } finally {
            WindowsInput.setLayout(WindowsInput.US);
        }
    }

    @Test
    public void hooksWhileListenersAreRegisteredAndPassesKeysOn() {
        Keyboard keyboard = Keyboard.createKeyboard();
        Recorder recorder = new Recorder();
        Recorder other = new Recorder();
        keyboard.addKeyListener(recorder);
        keyboard.addKeyListener(recorder);
        keyboard.addKeyListener(other);
        assertEquals(1, WindowsHooks.installed(WH_KEYBOARD_LL));

        // A second keyboard's hook comes first in the chain and passes each key on.
        Keyboard second = Keyboard.createKeyboard();
        Recorder secondRecorder = new Recorder();
        second.addKeyListener(secondRecorder);
        WindowsInput.press('B');
        second.removeKeyListener(secondRecorder);
        assertEquals(3, recorder.events.size());
        assertEquals(recorder.events, secondRecorder.events);

        keyboard.removeKeyListener(recorder);
        assertEquals(1, WindowsHooks.installed(WH_KEYBOARD_LL));
        keyboard.removeKeyListener(other);
        assertEquals(0, WindowsHooks.installed(WH_KEYBOARD_LL));
        WindowsInput.press('B');
        assertEquals(3, other.events.size());
    }
}
