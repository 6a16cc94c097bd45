/*
 * Tests the data side of a drag. A descriptor built on a file provider or on a URL provider should
 * report the right length and yield the same bytes, and a DragDropSource should refuse a null or
 * empty descriptor list. readAll drains a provider's stream into a byte array. sourceOf builds an
 * anonymous DragDropSource with empty drag and clipboard methods, so only the constructor's checks
 * run.
 */
package com.teamdev.jxdesktop.dnd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SourceFileDescriptorTest {

    /**
     * Opens a fresh stream and copies it in 4096-byte chunks until read returns -1 at the end of
     * the stream.
     */
    static byte[] readAll(InputStreamProvider provider) throws IOException {
        InputStream in = provider.openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void filesAndUrlsGiveLengthAndBytes() throws IOException {
        byte[] content = "drag me out".getBytes("UTF-8");
        File file = File.createTempFile("source", ".txt");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();

        SourceFileDescriptor fromFile = new SourceFileDescriptor("a.txt", new FileStreamProvider(file));
        assertEquals(Long.valueOf(content.length), fromFile.getFileLength());
        assertArrayEquals(content, readAll(fromFile.getInputStreamProvider()));

        SourceFileDescriptor fromUrl = new SourceFileDescriptor("b.txt",
                new URLStreamProvider(file.toURI().toURL(), content.length));
        assertEquals(Long.valueOf(content.length), fromUrl.getFileLength());
        assertArrayEquals(content, readAll(fromUrl.getInputStreamProvider()));
        // Without a length, a URL's size is left unspecified.
        assertEquals(Long.valueOf(0), new URLStreamProvider(file.toURI().toURL()).getLength());
    }

    private static DragDropSource sourceOf(List<SourceFileDescriptor> descriptors) {
        return new DragDropSource(descriptors) {
            public void startDragDrop(int dropAction, DnDCompletionCallback callback) {
            }

            public void setClipboard() {
            }

            public boolean isDestinationPathSupported() {
                return false;
            }
        };
    }

    @Test(expected = NullPointerException.class)
    public void dragSourceRejectsNullList() {
        // The constructor should throw NullPointerException for a null list and
        // IllegalArgumentException for an empty one.
        sourceOf(null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void dragSourceRejectsEmptyList() {
        sourceOf(new ArrayList<SourceFileDescriptor>());
    }
}
