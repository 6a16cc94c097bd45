/*
 * Checks that key listeners on a Keyboard receive the key presses and releases made through
 * MacInput. Each event must carry the AWT key code, character and extended modifiers, and arrive
 * on the thread named AWT-AppKit. The listener pushes each event into a shared blocking queue, and
 * expect takes them one at a time, in order, waiting up to five seconds each. A last test counts
 * monitor-target handlers: one handler serves all of a keyboard's listeners and goes away only
 * with the last one.
 */
package com.teamdev.jxdesktop.macosx;

import static org.junit.Assert.assertEquals;

import com.teamdev.jxdesktop.Keyboard;
import com.teamdev.jxdesktop.macosx.util.MacOSKeyCodes;
import host.Host;
import host.MacCarbonEvents;
import host.MacInput;
import org.junit.BeforeClass;
import org.junit.Test;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Key listeners get the stand-in keyboard's keys through a Carbon handler on the monitor target.
 */
public class MacOSKeyboardTest {

    /**
     * Filled on the delivering thread and drained by the test thread, hence a blocking queue.
     */
    private final BlockingQueue<KeyEvent> events = new LinkedBlockingQueue<KeyEvent>();
    private final KeyAdapter listener = new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            // Presses and releases take one path, so both are queued in the order they arrive and
            // the thread is recorded for each.
            keyReleased(e);
        }

        public void keyReleased(KeyEvent e) {
            events.add(e);
            thread = Thread.currentThread().getName();
        }
    };
    /**
     * Volatile because it is written on the delivering thread and read by the test thread.
     */
    private volatile String thread;

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.5.8");
    }

    private void expect(int id, int keyCode, char keyChar, int modifiers) throws InterruptedException {
        // If nothing arrives within five seconds, poll gives null and the next line fails with a
        // NullPointerException rather than an assertion message.
        KeyEvent event = events.poll(5, TimeUnit.SECONDS);
        assertEquals(id, event.getID());
        assertEquals(keyCode, event.getKeyCode());
        assertEquals(keyChar, event.getKeyChar());
        assertEquals(modifiers, event.getModifiersEx());
    }

    @Test
    public void listenersGetKeys() throws Exception {
        Keyboard.createKeyboard().addKeyListener(listener);
        // The test expects key code 0x04 with 'h' to come out as VK_H, and 0x2B with ',' as
        // VK_COMMA.
        MacInput.pressKey(0x04, 'h');
        MacInput.releaseKey(0x04, 'h');
        MacInput.pressKey(0x2B, ',');
        expect(KeyEvent.KEY_PRESSED, KeyEvent.VK_H, 'h', 0);
        expect(KeyEvent.KEY_RELEASED, KeyEvent.VK_H, 'h', 0);
        expect(KeyEvent.KEY_PRESSED, KeyEvent.VK_COMMA, ',', 0);
        assertEquals("AWT-AppKit", thread);
    }

    @Test
    public void modifierKeys() throws Exception {
        Keyboard.createKeyboard().addKeyListener(listener);
        // Shift goes down first, so the A press carries SHIFT_DOWN_MASK. The Control press carries
        // both masks, the Control release only Shift, and the Shift release none: each event's
        // mask already includes its own key's change.
        MacInput.pressKey(0x38, '\0');
        MacInput.pressKey(0x00, 'A');
        MacInput.pressKey(0x3B, '\0');
        MacInput.releaseKey(0x3B, '\0');
        MacInput.releaseKey(0x38, '\0');
        expect(KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT, '\0', InputEvent.SHIFT_DOWN_MASK);
        expect(KeyEvent.KEY_PRESSED, KeyEvent.VK_A, 'A', InputEvent.SHIFT_DOWN_MASK);
        int shiftAndControl = InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK;
        expect(KeyEvent.KEY_PRESSED, KeyEvent.VK_CONTROL, '\0', shiftAndControl);
        expect(KeyEvent.KEY_RELEASED, KeyEvent.VK_CONTROL, '\0', InputEvent.SHIFT_DOWN_MASK);
        expect(KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT, '\0', 0);
        assertEquals(KeyEvent.VK_CONTROL, new MacOSKeyCodes().toJavaKeyCode(0x3B));
    }

    @Test
    public void removingLastListenerRemovesHandler() {
        Keyboard keyboard = Keyboard.createKeyboard();
        int handlers = MacCarbonEvents.monitorHandlers();
        keyboard.addKeyListener(listener);
        // A second listener on the same keyboard must not install another handler.
        keyboard.addKeyListener(new KeyAdapter() {
        });
        assertEquals(handlers + 1, MacCarbonEvents.monitorHandlers());
        keyboard.removeKeyListener(listener);
        assertEquals(handlers + 1, MacCarbonEvents.monitorHandlers());
        // Removes the empty adapter, now the only listener; this last removal takes the handler
        // away.
        keyboard.removeKeyListener(keyboard.getKeyListeners()[0]);
        assertEquals(handlers, MacCarbonEvents.monitorHandlers());
    }
}
