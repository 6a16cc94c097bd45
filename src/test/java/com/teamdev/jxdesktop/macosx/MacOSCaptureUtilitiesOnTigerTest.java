/*
 * Checks captures on Mac OS X 10.4, where the image is read from each display's OpenGL front
 * buffer. With one display the capture must match the model's own capture of the area. With two
 * displays, the expected image is assembled by drawing each display's share of the area into a
 * blank image. A last test checks that no OpenGL error is left pending after a capture, and that
 * getError reports a later error once and then returns zero.
 */
package com.teamdev.jxdesktop.macosx;

import static com.teamdev.jxdesktop.macosx.MacOSCaptureUtilitiesOnLeopardTest.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.teamdev.jxdesktop.CaptureUtilities;
import com.teamdev.jxdesktop.macosx.opengl.GLUtilities;
import host.Desktop;
import host.Host;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Captures on Mac OS X 10.4, through the OpenGL front buffer of each display.
 */
public class MacOSCaptureUtilitiesOnTigerTest {

    private static final Rectangle MAIN = new Rectangle(0, 0, 1280, 800);
    private static final Rectangle AREA = new Rectangle(50, 40, 300, 200);

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.4.11");
        Desktop.addWindow("Top", "Top", new Rectangle(100, 30, 200, 50)).color = new Color(0x1080F0);
        // Spans x from -200 to 200, so it reaches into a second display set at negative x.
        Desktop.addWindow("Across", "Across", new Rectangle(-200, 120, 400, 100)).color = new Color(0xE03020);
    }

    @Test
    public void capturesAnAreaOfOneDisplay() {
        Desktop.setDisplays(MAIN);
        BufferedImage image = CaptureUtilities.getInstance().createScreenCapture(AREA);
        assertArrayEquals(pixels(Desktop.capture(AREA)), pixels(image));
    }

    @Test
    public void stitchesTheDisplaysThatTheAreaCrosses() {
        Desktop.setDisplays(MAIN, new Rectangle(-1024, 100, 1024, 768));
        // The area is taken from the top-left corner of all the displays, (-1024, 0).
        Rectangle area = new Rectangle(900, 50, 300, 200);
        BufferedImage expected = new BufferedImage(area.width, area.height, BufferedImage.TYPE_INT_RGB);
        Graphics g = expected.getGraphics();
        // Maps screen coordinates into the image: for the area (900, 50), the shift is (1024 -
        // 900, -50) = (124, -50), so the screen point (-124, 50) lands at image (0, 0).
        g.translate(1024 - area.x, -area.y);
        for (Rectangle display : Desktop.displays()) {
            // Converts the area to screen coordinates, x 900 - 1024 = -124, and clips it to each
            // display. The left display gives x -124 to 0 and y 100 to 250, the main one x 0 to
            // 176 and y 50 to 250. The corner above y 100 on the left stays unpainted black.
            Rectangle part = display.intersection(new Rectangle(area.x - 1024, area.y, area.width, area.height));
            g.drawImage(Desktop.capture(part), part.x, part.y, null);
        }
        assertArrayEquals(pixels(expected), pixels(CaptureUtilities.getInstance().createScreenCapture(area)));
    }

    @Test
    public void glHelpersLeaveNoErrorAndReportTheFirstOneOnce() {
        Desktop.setDisplays(MAIN);
        CaptureUtilities.getInstance().createScreenCapture(AREA);
        // The grabber's context stays current, with its pushed attributes popped.
        GLUtilities gl = GLUtilities.getInstance();
        // Zero means the capture left no error pending.
        assertEquals(0, gl.getError());
        // Popping with nothing pushed records a stack underflow. Whatever readBuffer then records,
        // getError is expected to return that underflow first and zero on the next call.
        gl.popClientAttribute();
        gl.readBuffer(0x405 /* GL_BACK */);
        assertEquals(0x504 /* GL_STACK_UNDERFLOW */, gl.getError());
        assertEquals(0, gl.getError());
    }
}
