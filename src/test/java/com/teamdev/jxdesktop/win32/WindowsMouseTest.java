package com.teamdev.jxdesktop.win32;

import static org.junit.Assert.assertEquals;

import com.teamdev.jxdesktop.Mouse;
import host.Host;
import host.WindowsHooks;
import host.WindowsInput;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Global mouse listening on the Windows stand-in host, through the low-level mouse hook.
 */
public class WindowsMouseTest {

    private static final int WH_MOUSE_LL = 14;

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Windows 10", "10.0");
    }

    /** Records each event as "ID,(x,y) button b modifiers m", with the rotation of a wheel event. */
    private static class Recorder extends MouseAdapter {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());

        private void record(MouseEvent e) {
            String text = e.paramString();
            events.add(text.substring(0, text.indexOf(",absolute")) + " button " + e.getButton() + " modifiers "
                    + e.getModifiersEx() + (e instanceof MouseWheelEvent
                    ? " rotation " + ((MouseWheelEvent) e).getWheelRotation() : ""));
        }

        public void mousePressed(MouseEvent e) {
            record(e);
        }

        public void mouseReleased(MouseEvent e) {
            record(e);
        }

        public void mouseClicked(MouseEvent e) {
            record(e);
        }

        public void mouseMoved(MouseEvent e) {
            record(e);
        }

        public void mouseDragged(MouseEvent e) {
            record(e);
        }

        public void mouseWheelMoved(MouseWheelEvent e) {
            record(e);
        }
    }

    @Test
    public void reportsPressesReleasesAndClicks() {
        Mouse mouse = Mouse.createMouse();
        Recorder recorder = new Recorder();
        mouse.addMouseListener(recorder);
        WindowsInput.moveMouse(100, 50);
        WindowsInput.pressButton(1);
        WindowsInput.releaseButton(1);
        // A button released elsewhere than it went down makes no click.
        WindowsInput.pressButton(3);
        WindowsInput.moveMouse(120, 60);
        WindowsInput.releaseButton(3);
        mouse.dispose();

        assertEquals(Arrays.asList("MOUSE_PRESSED,(100,50) button 1 modifiers 1024",
                "MOUSE_RELEASED,(100,50) button 1 modifiers 0", "MOUSE_CLICKED,(100,50) button 1 modifiers 0",
                "MOUSE_PRESSED,(100,50) button 3 modifiers 4096",
                "MOUSE_RELEASED,(120,60) button 3 modifiers 0"), recorder.events);
    }

    @Test
    public void reportsMovesAndDrags() {
        Mouse mouse = Mouse.createMouse();
        Recorder recorder = new Recorder();
        mouse.addMouseMotionListener(recorder);
        WindowsInput.moveMouse(10, 20);
        WindowsInput.pressButton(1);
        WindowsInput.moveMouse(30, 40);
        WindowsInput.releaseButton(1);
        mouse.dispose();

        assertEquals(Arrays.asList("MOUSE_MOVED,(10,20) button 0 modifiers 0",
                "MOUSE_DRAGGED,(30,40) button 0 modifiers 1024"), recorder.events);
    }

    @Test
    public void reportsWheelTurnsAndUnhooksWhenDisposed() {
        Mouse mouse = Mouse.createMouse();
        Recorder recorder = new Recorder();
        mouse.addMouseWheelListener(recorder);
        assertEquals(1, WindowsHooks.installed(WH_MOUSE_LL));
        WindowsInput.moveMouse(5, 6);
        WindowsInput.turnWheel(-2);
        mouse.dispose();

        assertEquals(0, WindowsHooks.installed(WH_MOUSE_LL));
        assertEquals(Arrays.asList("MOUSE_WHEEL,(5,6) button 0 modifiers 0 rotation 2"), recorder.events);
    }
}
