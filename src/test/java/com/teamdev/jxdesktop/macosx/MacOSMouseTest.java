/*
 * Checks that one adapter, registered as mouse, motion and wheel listener, receives MacInput's
 * moves, clicks, drags and wheel turns in order. Each expected entry holds the event ID, the
 * position, the button and the click count. By the AWT constants, 503 is moved, 501 pressed, 502
 * released, 506 dragged and 507 wheel.
 */
package com.teamdev.jxdesktop.macosx;

import static org.junit.Assert.assertEquals;

import com.teamdev.jxdesktop.Mouse;
import host.Host;
import host.MacInput;
import org.junit.BeforeClass;
import org.junit.Test;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Mouse, motion and wheel listeners get the stand-in mouse's events.
 */
public class MacOSMouseTest {

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.5.8");
    }

    @Test
    public void listenersGetMouseEvents() throws Exception {
        // Events arrive on another thread, so they are queued here and polled with a five-second
        // limit.
        final BlockingQueue<MouseEvent> events = new LinkedBlockingQueue<MouseEvent>();
        MouseAdapter listener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                events.add(e);
            }

            public void mouseReleased(MouseEvent e) {
                events.add(e);
            }

            public void mouseMoved(MouseEvent e) {
                events.add(e);
            }

            public void mouseDragged(MouseEvent e) {
                events.add(e);
            }

            public void mouseWheelMoved(MouseWheelEvent e) {
                events.add(e);
            }
        };
        Mouse mouse = Mouse.createMouse();
        mouse.addMouseListener(listener);
        mouse.addMouseMotionListener(listener);
        mouse.addMouseWheelListener(listener);
        MacInput.moveMouse(100, 200);
        MacInput.pressButton(1);
        MacInput.releaseButton(1);
        // A second press at the same point raises the click count to 2. The drag that follows and
        // the release keep button 1 and that count.
        MacInput.pressButton(1);
        MacInput.moveMouse(110, 210);
        MacInput.releaseButton(1);
        // The wheel event reports no button and a click count of 0, at the last position, 110,210.
        MacInput.turnWheel(3);
        // Presses of the other buttons each start their own click count at 1.
        MacInput.pressButton(2);
        MacInput.pressButton(3);
        // Carbon's secondary button is AWT's BUTTON3, its tertiary one BUTTON2.
        String[] expected = {"503 100,200 0 0", "501 100,200 1 1", "502 100,200 1 1", "501 100,200 1 2",
                "506 110,210 1 2", "502 110,210 1 2", "507 110,210 0 0", "501 110,210 3 1", "501 110,210 2 1"};
        for (String event : expected) {
            MouseEvent e = events.poll(5, TimeUnit.SECONDS);
            assertEquals(event, e.getID() + " " + e.getX() + "," + e.getY() + " " + e.getButton() + " "
                    + e.getClickCount());
            if (e instanceof MouseWheelEvent) {
                // Turned 3 notches away from the user.
                assertEquals(-3, ((MouseWheelEvent) e).getWheelRotation());
            }
        }
    }
}
