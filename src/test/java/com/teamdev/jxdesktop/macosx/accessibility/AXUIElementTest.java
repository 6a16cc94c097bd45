/*
 * Checks the accessibility wrapper against the model for a two-window application with pid 102. It
 * covers attribute counts, values and names, action names, hit testing by position, settable
 * attributes and the AXRaise action. Setting AXPosition through an AXValue moves the model window,
 * and reading it back through another AXValue gives the same point. Failures surface as an
 * AXException carrying an AXError result and a message that ends with the code's description;
 * while the API is disabled, every call fails this way.
 */
package com.teamdev.jxdesktop.macosx.accessibility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;
import com.teamdev.jxdesktop.macosx.coregraphics.CGPoint;
import host.Desktop;
import host.Host;
import host.HostWindow;
import host.MacAccessibility;
import java.awt.Point;
import java.awt.Rectangle;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The accessibility calls answer from the desktop model; failures throw with the code's
 * description.
 */
public class AXUIElementTest {

    /**
     * Held so assertions can read the model window's bounds and its place in the stacking order
     * directly.
     */
    private static HostWindow notes;

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.5.8");
        Desktop.addApplication(102, "TextEdit", "/Applications/TextEdit.app");
        notes = Desktop.addWindow("NSWindow", "notes.txt", new Rectangle(100, 100, 400, 300));
        notes.application = Desktop.application(102);
        // Only AXPosition is marked settable, which the AXSize check below relies on.
        notes.settable.add("AXPosition");
        Desktop.addChild(notes, "NSTextView", "", new Rectangle(120, 140, 200, 100));
        // A second window of the same application makes the AXWindows count 2.
        Desktop.addWindow("NSWindow", "draft.txt", new Rectangle(0, 0, 50, 50)).application = notes.application;
    }

    @Test
    public void answersFromTheModel() {
        AXUIElement ax = AXUIElement.getInstance();
        AXUIElementRef application = ax.createApplication(102);
        assertTrue(ax.isAPIEnabled());
        assertEquals(2, ax.getAttributeValueCount(application, "AXWindows"));
        // The first value returned for start index 1, with at most 5 values, is expected to be the
        // notes.txt window.
        AXUIElementRef window = new AXUIElementRef(ax.copyAttributeValues(application, "AXWindows", 1, 5)[0]);
        assertEquals("notes.txt", new NSString(ax.copyAttributeValue(window, "AXTitle")).UTF8String().toString());
        assertTrue(java.util.Arrays.asList(ax.copyAttributeNames(window)).contains("AXMinimized"));
        assertArrayEquals(new String[]{"AXRaise"}, ax.copyActionNames(window));
        // (150, 150) falls inside the text view at (120, 140, 200, 100), so the element found
        // belongs to process 102 and offers no actions.
        AXUIElementRef text = ax.copyElementAtPosition(ax.createSystemWide(), new Point(150, 150));
        assertEquals(102, ax.getProcessID(text));
        assertEquals(0, ax.copyActionNames(text).length);

        assertTrue(ax.isAttributeSettable(window, "AXPosition"));
        assertFalse(ax.isAttributeSettable(window, "AXSize"));
        CGPoint point = new CGPoint();
        point.x.setValue(300);
        point.y.setValue(200);
        // The CGPoint is wrapped in an AXValue of CGPOINT_TYPE, whose ref is what gets set.
        ax.setAttributeValue(window, "AXPosition", new AXValue(AXValueType.CGPOINT_TYPE, new Pointer(point)).getValueRef());
        CGPoint read = new CGPoint();
        new AXValue(ax.copyAttributeValue(window, "AXPosition")).getValue(AXValueType.CGPOINT_TYPE, read);
        assertEquals(new Point(300, 200), new Point((int) read.x.getValue(), (int) read.y.getValue()));
        // The model window itself now starts at (300, 200).
        assertEquals(new Point(300, 200), notes.bounds.getLocation());

        ax.performAction(window, "AXRaise");
        // Raising puts the window first in the top-level list.
        assertEquals(notes, Desktop.topLevelWindows().get(0));
    }

    @Test
    public void missingAttributeThrowsWithItsDescription() {
        AXUIElement ax = AXUIElement.getInstance();
        try {
            ax.copyAttributeValue(ax.createApplication(102), "AXMinimized");
            fail();
        } catch (AXException e) {
            assertEquals(AXError.ATTRIBUTE_UNSUPPORTED, e.getResult());
            // The message must end with the numeric code followed by its description.
            assertTrue(e.getMessage(), e.getMessage().endsWith("'-25205' error code: Attribute unsupported"));
        }
    }

    @Test
    public void everyCallFailsWhileAccessibilityIsOff() {
        AXUIElement ax = AXUIElement.getInstance();
        MacAccessibility.setEnabled(false);
        try {
            assertFalse(ax.isAPIEnabled());
            ax.copyAttributeNames(ax.createSystemWide());
            fail();
        } catch (AXException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("API disabled"));
        } finally {
            // Re-enabled in finally, so a failing assertion still leaves the API on for the other
            // tests.
            MacAccessibility.setEnabled(true);
        }
    }
}
