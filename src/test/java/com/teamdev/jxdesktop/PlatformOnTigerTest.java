/*
 * Switches the JVM's reported system to Mac OS X 10.4.11 once before the tests. It then checks
 * that PlatformContext sees Mac OS X and Tiger but neither Leopard nor Windows, and that
 * asynchronous drag is off.
 */
package com.teamdev.jxdesktop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teamdev.jxdesktop.dnd.DragDropSource;
import host.Host;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The JVM switched to Mac OS X 10.4.11.
 */
public class PlatformOnTigerTest {

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.4.11");
    }

    @Test
    public void detectsSystem() {
        assertTrue(PlatformContext.isMacOS() && PlatformContext.isTiger());
        assertFalse(PlatformContext.isLeopard() || PlatformContext.isWindows());
        assertFalse(DragDropSource.isAsynchDnDSupported());
    }
}
