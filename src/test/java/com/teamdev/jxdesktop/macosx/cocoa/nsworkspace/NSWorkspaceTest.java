/*
 * Checks the NSWorkspace wrapper against the model's files and running applications. Setup
 * registers an application package with a 32 by 32 icon holding one orange pixel, and a second
 * package already running as pid 200. It also registers a document linked to the first package.
 * One test launches, inspects, selects, opens and hides through the workspace, checking the
 * model's front application and file flags after each step. The other checks that missing names or
 * paths give false, nil or a null image.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsworkspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jniwrapper.UInt16;
import com.teamdev.jxdesktop.macosx.cocoa.nsarray.NSArray;
import com.teamdev.jxdesktop.macosx.cocoa.nsdictionary.NSDictionary;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;
import com.teamdev.jxdesktop.macosx.cocoa.nsvalue.NSNumber;
import host.Desktop;
import host.HostApplication;
import host.HostFile;
import host.Host;
import host.MacWorkspace;
import org.junit.BeforeClass;
import org.junit.Test;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * The workspace answers from the model's files and running applications.
 */
public class NSWorkspaceTest {

    private static final String TEXT_EDIT = "/Applications/TextEdit.app";
    private static final String NOTES = "/Users/me/notes.txt";

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.5.8");
        BufferedImage icon = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        // The single orange pixel at (3, 4) lets the icon check tell this icon from a blank one.
        icon.setRGB(3, 4, Color.ORANGE.getRGB());
        MacWorkspace.addFile(TEXT_EDIT).icon = icon;
        MacWorkspace.addFile("/System/Library/CoreServices/Finder.app");
        // Links the document to the package at TEXT_EDIT, whose launched application later opens
        // it.
        MacWorkspace.addFile(NOTES).application = MacWorkspace.file(TEXT_EDIT);
        // Only this package runs at the start, as pid 200, so the launched list holds one entry.
        Desktop.addApplication(200, "Finder", "/System/Library/CoreServices/Finder.app");
    }

    /**
     * Fetches one entry of launchedApplications by index and reads key from it. The process
     * identifier is an NSNumber turned into its decimal text; the other keys are NSStrings read as
     * UTF-8.
     */
    private static String launched(int index, String key) {
        NSArray applications = NSWorkspace.sharedWorkspace().launchedApplications();
        NSDictionary application = new NSDictionary(applications.objectAtIndex(new UInt16(index)));
        if (key.equals("NSApplicationProcessIdentifier")) {
            return String.valueOf(new NSNumber(application.valueForKey(key)).intValue().getValue());
        }
        return new NSString(application.valueForKey(key)).UTF8String().toString();
    }

    @Test
    public void launchesOpensAndShowsFromModel() {
        NSWorkspace workspace = NSWorkspace.sharedWorkspace();
        assertEquals(1, workspace.launchedApplications().count().getValue());
        assertEquals("200", launched(0, "NSApplicationProcessIdentifier"));

        // Launching brings the new application to the front, so the test takes it from
        // frontApplication and expects it as entry 1, after pid 200.
        assertTrue(workspace.launchApplication("TextEdit").getValue());
        HostApplication textEdit = Desktop.frontApplication();
        assertEquals(TEXT_EDIT, launched(1, "NSApplicationPath"));
        assertEquals(String.valueOf(textEdit.pid), launched(1, "NSApplicationProcessIdentifier"));
        // The icon comes back through toJavaImage with the orange pixel still at (3, 4).
        assertEquals(Color.ORANGE.getRGB(), workspace.iconForFile(TEXT_EDIT).toJavaImage().getRGB(3, 4));
        NSString path = new NSString(workspace.fullPathForApplication("TextEdit"));
        assertEquals(TEXT_EDIT, path.cString().getValue());
        assertTrue(workspace.isFilePackageAtPath(TEXT_EDIT).getValue());
        // The plain document is not a package.
        assertFalse(workspace.isFilePackageAtPath(NOTES).getValue());

        // Selecting a file marks it selected in the model and brings the application at the
        // file-viewer path, pid 200, to the front.
        assertTrue(workspace.selectFile_inFileViewerRootedAtPath(NOTES, "").getValue());
        assertTrue(MacWorkspace.file(NOTES).selected);
        assertEquals("Finder", Desktop.frontApplication().name);
        // Opening the document uses its linked application, which is already running, so that same
        // object becomes front again.
        assertTrue(workspace.openFile(NOTES).getValue());
        assertSame(textEdit, MacWorkspace.file(NOTES).openedIn);
        assertSame(textEdit, Desktop.frontApplication());

        workspace.hideOtherApplications();
        // Both the front application and the one with pid 200 are expected to end up hidden.
        assertTrue(textEdit.hidden && Desktop.application(200).hidden);
    }

    @Test
    public void missingFileOrApplicationGivesNoOrNil() {
        NSWorkspace workspace = NSWorkspace.sharedWorkspace();
        assertFalse(workspace.openFile("/Users/me/missing.txt").getValue());
        assertFalse(workspace.openFile_withApplication(NOTES, "Missing").getValue());
        assertFalse(workspace.launchApplication("Missing").getValue());
        // A missing application gives a nil pointer rather than an exception.
        assertTrue(workspace.fullPathForApplication("Missing").isNull());
        assertFalse(workspace.isFilePackageAtPath("/Missing.app").getValue());
        assertFalse(workspace.selectFile_inFileViewerRootedAtPath("/Users/me/gone.txt", "").getValue());
        // A missing file gives no image, so toJavaImage returns null.
        assertNull(workspace.iconForFile("/Users/me/missing.txt").toJavaImage());
    }
}
