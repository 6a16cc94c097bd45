package com.teamdev.jxdesktop.macosx.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.carbon.ProcessSerialNumber;
import com.teamdev.jxdesktop.macosx.cocoa.mactypes.MacTypesEnumeration;
import host.Desktop;
import host.Host;
import host.HostApplication;
import host.HostWindow;
import host.MacAppKit;
import host.MacWorkspace;
import org.junit.BeforeClass;
import org.junit.Test;

import java.awt.Rectangle;

/**
 * Processes come from the model's applications, window lists and bounds from its windows.
 */
public class ProcessesAndWindowServerTest {

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.5.8");
    }

    @Test
    public void answersFromApplicationsAndWindows() {
        Desktop.reset();
        Desktop.addApplication(MacWorkspace.currentPid(), "java", "/usr/bin/java");
        HostApplication finder = Desktop.addApplication(300, "Finder", "/System/Finder.app");
        HostApplication mail = Desktop.addApplication(301, "Mail", "/Applications/Mail.app");
        Desktop.setFrontApplication(finder);
        HostWindow behind = Desktop.addWindow("Window", "Back", new Rectangle(5, 6, 70, 80));
        behind.application = finder;
        Desktop.addWindow("Window", "Closed", new Rectangle(0, 0, 10, 10)).visible = false;
        Desktop.addWindow("Window", "Mail", new Rectangle(0, 0, 10, 10)).application = mail;
        mail.hidden = true;
        HostWindow front = Desktop.addWindow("Window", "Front", new Rectangle(10, 20, 300, 200));

        Carbon carbon = Carbon.getInstance();
        assertEquals("java", carbon.copyProcessName(carbon.getCurrentProcess()));
        assertEquals(300, carbon.getProcessPID(carbon.getFrontProcess()));
        ProcessSerialNumber process = carbon.getFirstProcess();
        assertEquals(MacWorkspace.currentPid(), carbon.getProcessPID(process));
        assertEquals(MacTypesEnumeration.noErr, carbon.getNextProcess(process));
        assertEquals("Finder", carbon.copyProcessName(process));
        assertEquals(MacTypesEnumeration.noErr, carbon.getNextProcess(process));
        assertNotEquals(MacTypesEnumeration.noErr, carbon.getNextProcess(process));

        AppKit appKit = AppKit.getInstance();
        assertEquals(2, appKit.getOnScreenWindowsCount());
        int[] ids = {(int) front.handle, (int) behind.handle};
        assertArrayEquals(ids, appKit.getOnScreenWindowIDs());
        assertEquals(new Rectangle(5, 6, 70, 80), appKit.getWindowBounds((int) behind.handle));
        appKit.beep();
        assertEquals(1, MacAppKit.beeps());

        Int32 source = new Int32(0x01020304);
        Int32 copy = new Int32();
        Int32 back = new Int32();
        System.getInstance().memcopy(address(copy), address(source), 4);
        System.getInstance().bCopy(address(copy), address(back), 4);
        assertEquals(0x01020304, back.getValue());
    }

    private static Pointer.Void address(Parameter parameter) {
        Pointer.Void address = new Pointer.Void();
        new Pointer(parameter).castTo(address);
        return address;
    }

    @Test
    public void noProcessGivesNull() {
        Desktop.reset();
        Carbon carbon = Carbon.getInstance();
        assertNull(carbon.getFirstProcess());
        assertNull(carbon.getFrontProcess());
        assertNull(carbon.getCurrentProcess());
    }
}
