/*
 * Switches the JVM's reported system to Mac OS X 10.5.8 once before the tests. It then checks that
 * PlatformContext sees Mac OS X and Leopard but neither Tiger nor Windows, and that DragDropSource
 * reports no asynchronous drag.
 */
package com.teamdev.jxdesktop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teamdev.jxdesktop.dnd.DragDropSource;
import host.Host;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The JVM switched to Mac OS X 10.5.8.
 */
public class PlatformOnLeopardTest {

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.5.8");
    }

    @Test
    public void detectsSystem() {
        assertTrue(PlatformContext.isMacOS() && PlatformContext.isLeopard());
        assertFalse(PlatformContext.isTiger() || PlatformContext.isWindows());
        assertFalse(DragDropSource.isAsynchDnDSupported());
    }
}
