/*
 * Tests dragging files to the Finder on Mac OS X 10.5.8 through the MacFinder host model. Each
 * test writes its source files into one temp folder, points the Finder's drop folder at another
 * temp folder or at none, and starts a drag. The callback queues "copied" or "canceled" followed
 * by the destination path, and next reads that outcome. When dropped files already exist, a
 * ReplaceFilesDialog asks about each one in turn. press finds that dialog among the open windows
 * by polling on the event thread and presses its buttons, using find to locate labels and buttons
 * by their text in the Swing tree.
 */
package com.teamdev.jxdesktop.dnd.mac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teamdev.jxdesktop.dnd.DnDCompletionAdapter;
import com.teamdev.jxdesktop.dnd.DnDCompletionEvent;
import com.teamdev.jxdesktop.dnd.DragDropSource;
import com.teamdev.jxdesktop.dnd.FileStreamProvider;
import com.teamdev.jxdesktop.dnd.SourceFileDescriptor;
import host.Host;
import host.MacFinder;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.dnd.DnDConstants;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Files dragged out of the program to the Finder on Mac OS X 10.5.
 */
public class DragToFinderTest {

    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();
    private File sources;
    private File folder;
    /**
     * Each drag queues one outcome, so a capacity of 4 is enough; add throws if the queue is full.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<String>(4);

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.5.8");
    }

    @Before
    public void makeFolders() throws Exception {
        sources = temp.newFolder();
        folder = temp.newFolder();
        // Clears the drop folder before each test, so a drag with no folder set has nowhere to
        // land and is canceled.
        MacFinder.setDropFolder(null);
    }

    @Test
    public void copiesIntoFinderFolder() throws Exception {
        MacFinder.setDropFolder(folder.getPath());
        drag(DnDConstants.ACTION_COPY, "a.txt", "b.txt");
        // The outcome carries the drop folder's path as the destination.
        assertEquals("copied " + folder.getPath(), next());
        // dragOperations reports the operation value the drag offered: 1 for this copy, 16 for the
        // move in dragShowsImage.
        assertEquals(1, MacFinder.dragOperations());
        // Each source file holds its own name as text, so the copied b.txt reads "b.txt".
        assertEquals("b.txt", read("b.txt"));
    }

    @Test
    public void dragDroppedNowhereIsCanceled() throws Exception {
        drag(DnDConstants.ACTION_COPY, "a.txt");
        // A canceled drag gives the callback a null destination path.
        assertEquals("canceled null", next());
        assertEquals(0, folder.list().length);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unmappedActionIsRefused() throws Exception {
        // COPY combined with LINK has no mapping, so startDragDrop throws IllegalArgumentException
        // before any outcome is queued.
        drag(DnDConstants.ACTION_COPY | DnDConstants.ACTION_LINK, "a.txt");
    }

    @Test
    public void dragShowsImage() throws Exception {
        BufferedImage image = new BufferedImage(6, 4, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(5, 3, Color.ORANGE.getRGB());
        DragDropSource source = source("a.txt");
        source.setDnDImage(image);
        source.startDragDrop(DnDConstants.ACTION_MOVE, callback());
        // No drop folder is set, so even this move ends canceled; the test only checks what the
        // drag offered and showed.
        assertEquals("canceled null", next());
        assertEquals(16, MacFinder.dragOperations());
        // (5, 3) is the bottom-right pixel of the 6 by 4 image, so a cropped or flipped image
        // would fail here.
        assertEquals(Color.ORANGE.getRGB(), MacFinder.dragImage().getRGB(5, 3));
    }

    @Test
    public void offersNoClipboardButDestinationPath() throws Exception {
        DragDropSource source = source("a.txt");
        // The Mac source reports destination paths but has no clipboard, and setClipboard must
        // throw.
        assertTrue(source.isDestinationPathSupported());
        try {
            source.setClipboard();
            throw new AssertionError("setClipboard");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void asksBeforeReplacingEachFile() throws Exception {
        write(new File(folder, "a.txt"), "old a");
        write(new File(folder, "b.txt"), "old b");
        write(new File(folder, "c.txt"), "old c");
        MacFinder.setDropFolder(folder.getPath());
        // Three of the four names clash, so the dialog asks about a, b and c in turn; d.txt is new
        // and is copied without asking.
        drag(DnDConstants.ACTION_COPY, "a.txt", "b.txt", "c.txt", "d.txt");
        press("a.txt", false, "Don't Replace");
        press("b.txt", false, "Replace");
        // Closing the dialog replaces nothing, whatever was answered before.
        press("c.txt", false, null);
        // Even with mixed answers and one closed dialog, the drag still reports a copy into the
        // folder.
        assertEquals("copied " + folder.getPath(), next());
        assertEquals("old a", read("a.txt"));
        assertEquals("b.txt", read("b.txt"));
        assertEquals("old c", read("c.txt"));
        assertEquals("d.txt", read("d.txt"));
    }

    @Test
    public void stopForAllCancelsCopy() throws Exception {
        write(new File(folder, "a.txt"), "old a");
        MacFinder.setDropFolder(folder.getPath());
        drag(DnDConstants.ACTION_COPY, "a.txt", "b.txt");
        // Stop with Apply to all ends the whole drag as canceled: a.txt keeps its old text, and
        // b.txt is never written even though it does not clash.
        press("a.txt", true, "Stop");
        assertEquals("canceled null", next());
        assertEquals("old a", read("a.txt"));
        assertFalse(new File(folder, "b.txt").exists());
    }

    private DragDropSource source(String... names) throws Exception {
        List<SourceFileDescriptor> descriptors = new ArrayList<SourceFileDescriptor>();
        for (String name : names) {
            // Each source file's content is its own name, which read later compares against.
            File file = new File(sources, name);
            write(file, name);
            descriptors.add(new SourceFileDescriptor(name, new FileStreamProvider(file)));
        }
        return DragDropSource.create(descriptors);
    }

    private void drag(int action, String... names) throws Exception {
        source(names).startDragDrop(action, callback());
    }

    private DnDCompletionAdapter callback() {
        return new DnDCompletionAdapter() {
            public void sourceCopied(DnDCompletionEvent event) {
                results.add("copied " + event.getDestinationPath());
            }

            public void canceled(DnDCompletionEvent event) {
                results.add("canceled " + event.getDestinationPath());
            }
        };
    }

    private String next() throws InterruptedException {
        return results.poll(10, TimeUnit.SECONDS);
    }

    /**
     * Waits for the replace dialog to ask about the file, then presses its button, with "Apply
     * to all" ticked or not; a null button closes the dialog.
     */
    private void press(final String fileName, final boolean applyToAll, final String button)
            throws Exception {
        // A one-element array lets the anonymous Runnable set the flag that the outer loop checks.
        final boolean[] pressed = new boolean[1];
        // Polls up to 100 times, 100 ms apart (about ten seconds), until a matching dialog has
        // been answered.
        for (int i = 0; i < 100 && !pressed[0]; i++) {
            Thread.sleep(100);
            // invokeAndWait runs the search and the clicks on the Swing event thread and returns
            // once they are done.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (Window window : Window.getWindows()) {
                        // A dialog matches when one of its labels contains the quoted file name,
                        // so "a.txt" does not match a label that quotes "aa.txt".
                        if (window instanceof ReplaceFilesDialog && window.isShowing()
                                && find(window, JLabel.class, "\"" + fileName + "\"") != null) {
                            ((AbstractButton) find(window, AbstractButton.class, "Apply to all"))
                                    .setSelected(applyToAll);
                            if (button == null) {
                                // A WINDOW_CLOSING event closes the dialog as the window's close
                                // control would, with no button pressed.
                                window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
                            } else {
                                ((AbstractButton) find(window, AbstractButton.class, button)).doClick();
                            }
                            pressed[0] = true;
                        }
                    }
                }
            });
        }
        // Fails with the file name if no dialog asked about it within the polls.
        assertTrue("asked about " + fileName, pressed[0]);
    }

    /**
     * The component of the type whose text holds the given text, in the container's tree.
     */
    private static Component find(Container container, Class<?> type, String text) {
        // Depth first: each child is checked before its own children are searched.
        for (Component child : container.getComponents()) {
            String childText = child instanceof JLabel ? ((JLabel) child).getText()
                    : child instanceof AbstractButton ? ((AbstractButton) child).getText() : null;
            // Labels match when their text contains the given text, buttons only on equal text, so
            // "Replace" never picks the "Don't Replace" button.
            if (type.isInstance(child) && childText != null && childText.contains(text)
                    && (type == JLabel.class || childText.equals(text))) {
                return child;
            }
            Component found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String name) throws Exception {
        // Reads from the drop folder, not from the sources folder.
        return new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8);
    }
}
