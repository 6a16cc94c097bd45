/*
 * Switches the JVM's reported system to Windows 10 once before the tests. It checks that
 * PlatformContext sees Windows and not Mac OS X or Linux, and that asynchronous drag is on; among
 * the four platform tests, only this one expects it to be on.
 */
package com.teamdev.jxdesktop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teamdev.jxdesktop.dnd.DragDropSource;
import host.Host;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The JVM switched to Windows 10 10.0.
 */
public class PlatformOnWindowsTest {

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Windows 10", "10.0");
    }

    @Test
    public void detectsSystem() {
        assertTrue(PlatformContext.isWindows());
        assertFalse(PlatformContext.isMacOS() || PlatformContext.isLinux());
        assertTrue(DragDropSource.isAsynchDnDSupported());
    }
}
