/*
 * Tests drag and clipboard on Windows 10 through the WindowsOle host model. Each test starts from
 * the shell's drop folder, drop effect and escape flag, builds a source, starts a drag with the
 * shared callback and waits for the short outcome string the callback queues. What the shell
 * recorded (files, attributes, flags, image, threads) then shows what the library handed over.
 * WindowsOle keeps its state in static fields, so setUpShell resets them before every test. The
 * test data is 100000 bytes from a fixed seed, so every run writes the same content.
 */
package com.teamdev.jxdesktop.dnd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import host.Host;
import host.WindowsOle;
import java.awt.Color;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Dragging files to the stand-in shell and putting them on its clipboard, on Windows 10.
 */
public class WindowsDragDropTest {

    /**
     * The bit in a shell file's flags that requests progress UI; tests mask the flags with it to
     * check whether it is set or cleared.
     */
    private static final int FD_PROGRESSUI = 0x4000;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * An unbounded queue filled from whichever thread runs the callback; outcome() reads from it.
     */
    private final BlockingQueue<String> outcomes = new LinkedBlockingQueue<String>();
    /**
     * Turns each callback into a string; copy and move include the effect number, so "copied 1"
     * and "moved 2" mean DnDConstants.ACTION_COPY and ACTION_MOVE.
     */
    private final DnDCompletionCallback callback = new DnDCompletionCallback() {
        public void sourceCopied(DnDCompletionEvent event) {
            outcomes.add("copied " + event.getEffect());
        }

        public void sourceMoved(DnDCompletionEvent event) {
            outcomes.add("moved " + event.getEffect());
        }

        public void canceled(DnDCompletionEvent event) {
            outcomes.add("canceled");
        }

        public void onError(DnDCompletionEvent event) {
            outcomes.add("error");
        }
    };
    private byte[] data;

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Windows 10", "10.0");
    }

    @Before
    public void setUpShell() throws IOException {
        WindowsOle.dropFolder = temp.newFolder("shell");
        // The shell answers with copy by default; tests that need a move or a cancel change this
        // after setUp has run.
        WindowsOle.dropEffect = DnDConstants.ACTION_COPY;
        WindowsOle.escape = false;
        data = new byte[100000];
        // Seed 7 makes the 100000 bytes identical on every run.
        new Random(7).nextBytes(data);
    }

    /** A file of 100000 bytes, read-only and encrypted, written 2010-01-01; a URL of unknown length. */
    private DragDropSource source() throws IOException {
        File file = temp.newFile();
        Files.write(file.toPath(), data);
        File text = temp.newFile();
        Files.write(text.toPath(), "from a URL".getBytes("UTF-8"));
        SourceFileDescriptor first = new SourceFileDescriptor("first.bin", new FileStreamProvider(file));
        // A time in epoch milliseconds; the first drag test checks that the shell file's
        // lastModified equals this same value.
        first.setLastWriteTime(new Date(1262304000000L));
        // With these two attributes set, the first drag test expects the shell file's attribute
        // word to be 0x4001.
        first.setAttributes(EnumSet.of(SourceFileDescriptor.FileAttribute.ReadOnly,
                SourceFileDescriptor.FileAttribute.Encrypted));
        // second.txt gets no length, so its URL provider reports 0, as SourceFileDescriptorTest
        // shows.
        return DragDropSource.create(Arrays.asList(first,
                new SourceFileDescriptor("second.txt", new URLStreamProvider(text.toURI().toURL()))));
    }

    private String outcome() throws InterruptedException {
        // Returns null if no outcome arrives within 20 seconds, which makes the calling
        // assertEquals fail instead of hanging.
        return outcomes.poll(20, TimeUnit.SECONDS);
    }

    private void assertFilesWhole(File folder) throws IOException {
        // Both dropped files must match their sources byte for byte.
        assertArrayEquals(data, Files.readAllBytes(new File(folder, "first.bin").toPath()));
        assertEquals("from a URL", new String(Files.readAllBytes(new File(folder, "second.txt").toPath()), "UTF-8"));
    }

    @Test
    public void dragCopiesTheFilesWholeIntoTheShellsFolder() throws Exception {
        source().startDragDrop(DnDConstants.ACTION_COPY, callback);
        assertEquals("copied 1", outcome());
        assertFilesWhole(WindowsOle.dropFolder);
        // files.get(0) is first.bin, the first descriptor, so its size, attributes, flags and time
        // all come from that descriptor.
        WindowsOle.ShellFile first = WindowsOle.files.get(0);
        assertEquals(100000, first.size);
        assertEquals(0x4001, first.attributes);
        assertEquals(FD_PROGRESSUI, first.flags & FD_PROGRESSUI);
        assertEquals(1262304000000L, first.file.lastModified());
        // The shell is expected to have taken the drag input on the thread named AWT-Windows.
        assertEquals("AWT-Windows", WindowsOle.dragInputThread.getName());
    }

    @Test
    public void dragMovesWhenTheShellMoves() throws Exception {
        WindowsOle.dropEffect = DnDConstants.ACTION_MOVE;
        // The source offers copy or move; the shell's ACTION_MOVE answer decides the outcome,
        // reported as moved with effect 2.
        source().startDragDrop(DnDConstants.ACTION_COPY_OR_MOVE, callback);
        assertEquals("moved 2", outcome());
    }

    @Test
    public void escapeCancelsTheDrag() throws Exception {
        WindowsOle.escape = true;
        source().startDragDrop(DnDConstants.ACTION_COPY, callback);
        assertEquals("canceled", outcome());
        // A canceled drag leaves the shell's folder empty.
        assertEquals(0, WindowsOle.dropFolder.list().length);
    }

    @Test
    public void unreadableFileFailsTheDrag() throws Exception {
        // The stream cannot be opened, though a length of 5 is still reported; the drag should end
        // in onError.
        InputStreamProvider broken = new InputStreamProvider() {
            public InputStream openStream() throws IOException {
                throw new IOException("gone");
            }

            public Long getLength() {
                return 5L;
            }
        };
        DragDropSource.create(Arrays.asList(new SourceFileDescriptor("broken.txt", broken)))
                .startDragDrop(DnDConstants.ACTION_COPY, callback);
        assertEquals("error", outcome());
    }

    @Test
    public void dragClosesTheStreamOfEveryFile() throws Exception {
        final List<String> closed = new CopyOnWriteArrayList<String>();
        List<SourceFileDescriptor> files = new ArrayList<SourceFileDescriptor>();
        for (final String name : new String[] {"a.txt", "b.txt"}) {
            files.add(new SourceFileDescriptor(name, new InputStreamProvider() {
                public InputStream openStream() {
                    // Each stream records its name when closed, so the test sees which streams the
                    // drag closed and in what order.
                    return new ByteArrayInputStream(name.getBytes()) {
                        public void close() {
                            closed.add(name);
                        }
                    };
                }

                public Long getLength() {
                    return (long) name.length();
                }
            }));
        }
        DragDropSource.create(files).startDragDrop(DnDConstants.ACTION_COPY, callback);
        assertEquals("copied 1", outcome());
        // Both streams were closed, in descriptor order; a CopyOnWriteArrayList is used because
        // close may be called on a thread other than the test's.
        assertEquals(Arrays.asList("a.txt", "b.txt"), closed);
    }

    @Test
    public void dragImageReachesTheHelper() throws Exception {
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 2, Color.RED.getRGB());
        DragDropSource source = source();
        source.setDnDImage(image);
        source.startDragDrop(DnDConstants.ACTION_COPY, callback);
        assertEquals("copied 1", outcome());
        // The helper receives the image pixel for pixel, so the red pixel at (1, 2) is still red
        // there.
        assertEquals(Color.RED.getRGB(), WindowsOle.dragImage.getRGB(1, 2));
        // The offset is the image's centre: half of 8 by 6 gives (4, 3).
        assertEquals(new Point(4, 3), WindowsOle.dragImageOffset);
    }

    @Test
    public void hideProgressUIClearsTheDescriptorsFlag() throws Exception {
        // The true argument hides the progress UI; second.txt, at files.get(1), then lacks the
        // FD_PROGRESSUI bit, which the first drag test finds set on first.bin.
        source().startDragDrop(DnDConstants.ACTION_COPY, true, callback);
        assertEquals("copied 1", outcome());
        assertEquals(0, WindowsOle.files.get(1).flags & FD_PROGRESSUI);
    }

    @Test
    public void clipboardPastesTheFilesIntoAFolder() throws Exception {
        source().setClipboard();
        // The clipboard owner that the shell recorded is a thread other than the test thread.
        assertNotSame(Thread.currentThread(), WindowsOle.clipboardOwner);
        File folder = temp.newFolder();
        // paste writes every clipboard file into the folder and returns them, so two descriptors
        // give two files.
        List<WindowsOle.ShellFile> pasted = WindowsOle.paste(folder);
        assertEquals(2, pasted.size());
        assertFilesWhole(folder);
    }
}
