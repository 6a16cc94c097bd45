/*
 * Checks the library on the system the JVM reports without any switch, expected to be Linux.
 * PlatformContext should flag only Linux, and asynchronous drag should be off.
 * DragDropSource.create should fail with a RuntimeException whose message reports the required
 * class as null and whose cause is an IllegalStateException; the test pins both the exact text and
 * the cause type.
 */
package com.teamdev.jxdesktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamdev.jxdesktop.dnd.DragDropSource;
import com.teamdev.jxdesktop.dnd.FileStreamProvider;
import com.teamdev.jxdesktop.dnd.SourceFileDescriptor;
import java.io.File;
import java.util.Collections;
import org.junit.Test;

/**
 * The JVM as it starts here, not switched: Linux, which the library does not support.
 */
public class PlatformOnLinuxTest {

    @Test
    public void detectsLinuxAndNoAsynchronousDrag() {
        assertTrue(PlatformContext.isLinux());
        assertFalse(PlatformContext.isWindows() || PlatformContext.isMacOS()
                || PlatformContext.isTiger() || PlatformContext.isLeopard());
        assertFalse(DragDropSource.isAsynchDnDSupported());
    }

    @Test
    public void dragSourceRejectsUnsupportedSystem() {
        SourceFileDescriptor descriptor =
                new SourceFileDescriptor("a.txt", new FileStreamProvider(new File("pom.xml")));
        try {
            DragDropSource.create(Collections.singletonList(descriptor));
            // Reaching this line means create accepted the unsupported system, so the test fails.
            fail();
        } catch (RuntimeException e) {
            assertEquals("Could not find the required class: null", e.getMessage());
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
    }
}
