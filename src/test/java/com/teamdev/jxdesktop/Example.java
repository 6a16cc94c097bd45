/*
 * Runs the library's main features against a host that Host.runAs switches to Windows 10 or to Mac
 * OS X 10.5.8, chosen by whether the first argument is "windows". main makes that switch before
 * touching any library class. It then fills Desktop with windows (and on Mac OS X with
 * applications first) and calls the same helpers in order: listAndMoveWindows, saveScreen, a drag
 * through drag, and listenToKeys. listenToKeys returns a latch that the key events injected
 * afterwards count down. drag turns the asynchronous completion callback into a blocking call by
 * passing one string through a queue. main ends with System.exit, which stops the JVM even if
 * non-daemon threads are still running.
 */
package com.teamdev.jxdesktop;

import com.jniwrapper.UInt16;
import com.teamdev.jxdesktop.dnd.DnDCompletionCallback;
import com.teamdev.jxdesktop.dnd.DnDCompletionEvent;
import com.teamdev.jxdesktop.dnd.DragDropSource;
import com.teamdev.jxdesktop.dnd.FileStreamProvider;
import com.teamdev.jxdesktop.dnd.SourceFileDescriptor;
import com.teamdev.jxdesktop.dnd.URLStreamProvider;
import com.teamdev.jxdesktop.macosx.cocoa.nsarray.NSArray;
import com.teamdev.jxdesktop.macosx.cocoa.nsdictionary.NSDictionary;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;
import com.teamdev.jxdesktop.macosx.cocoa.nsvalue.NSNumber;
import com.teamdev.jxdesktop.macosx.cocoa.nsworkspace.NSWorkspace;
import com.teamdev.jxdesktop.macosx.util.AwtMacMessageLoop;
import com.teamdev.jxdesktop.macosx.util.MacOSKeyCodes;
import com.teamdev.jxdesktop.ui.Window;
import host.Desktop;
import host.Host;
import host.HostWindow;
import host.MacFinder;
import host.MacInput;
import host.WindowsInput;
import host.WindowsOle;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The README's example: runs the library on the Windows or the Mac OS X stand-in host.
 * Usage: <code>Example windows|mac</code>.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Any first argument other than "windows", or no argument at all, selects Mac OS X.
        boolean windows = args.length > 0 && args[0].equals("windows");
        // The switch comes before any class of the library loads.
        if (windows) {
            Host.runAs("Windows 10", "10.0");
        } else {
            Host.runAs("Mac OS X", "10.5.8");
        }
        // Prints what PlatformContext detects, which depends only on the runAs call above; the Mac
        // branch should print Windows false, Mac OS X true and Leopard true.
        System.out.println("Windows: " + PlatformContext.isWindows() + ", Mac OS X: "
                + PlatformContext.isMacOS() + ", Leopard: " + PlatformContext.isLeopard());
        if (windows) {
            // The titles become the window titles that WindowManager reports, and "notes.txt" is
            // the title listAndMoveWindows looks up, so renaming it here breaks the move.
            Desktop.addWindow("Notepad", "notes.txt", new Rectangle(80, 60, 480, 360));
            Desktop.addWindow("CabinetWClass", "Documents", new Rectangle(400, 200, 560, 400));
            listAndMoveWindows();
            saveScreen("target/example-windows.png");
            dragToShell();
            // "Hi!" typed on the stand-in keyboard (US layout; 0xA0 is the left Shift key).
            CountDownLatch keys = listenToKeys(10);
            WindowsInput.keyDown(0xA0);
            WindowsInput.press('H');
            WindowsInput.keyUp(0xA0);
            WindowsInput.press('I');
            WindowsInput.keyDown(0xA0);
            WindowsInput.press('1');
            WindowsInput.keyUp(0xA0);
            // The await result is ignored, so after five seconds the program exits even if fewer
            // than 10 events arrived.
            keys.await(5, TimeUnit.SECONDS);
        } else {
            Desktop.addApplication(101, "Finder", "/System/Library/CoreServices/Finder.app");
            Desktop.addApplication(102, "TextEdit", "/Applications/TextEdit.app");
            runOnAppKitAndListApplications();
            // Each application gets a window; accessibility lists them and moves one.
            HostWindow notes = Desktop.addWindow("NSWindow", "notes.txt", new Rectangle(80, 60, 480, 360));
            // Links this window to the application registered with id 102 above; the id must match
            // an earlier addApplication call.
            notes.application = Desktop.application(102);
            // Only this window lists AXPosition as settable, and it is the "notes.txt" window that
            // listAndMoveWindows moves.
            notes.settable.add("AXPosition");
            // The second window is linked to application 101 in the same way, but its position is
            // not made settable.
            Desktop.addWindow("NSWindow", "Documents", new Rectangle(400, 200, 560, 400)).application =
                    Desktop.application(101);
            listAndMoveWindows();
            saveScreen("target/example-mac.png");
            dragToFinder();
            // Keys pressed on the stand-in keyboard (Mac virtual key codes): Shift, H, I.
            CountDownLatch keys = listenToKeys(6);
            MacInput.pressKey(MacOSKeyCodes.VK_SHIFT, '\0');
            MacInput.pressKey(MacOSKeyCodes.VK_H, 'H');
            MacInput.releaseKey(MacOSKeyCodes.VK_H, 'H');
            MacInput.releaseKey(MacOSKeyCodes.VK_SHIFT, '\0');
            MacInput.pressKey(MacOSKeyCodes.VK_I, 'i');
            MacInput.releaseKey(MacOSKeyCodes.VK_I, 'i');
            keys.await(5, TimeUnit.SECONDS);
        }
        System.exit(0);
    }

    /**
     * Prints the windows as WindowManager lists them, then moves "notes.txt".
     */
    private static void listAndMoveWindows() throws InterruptedException {
        // getAllWindows yields untyped elements, so each one is cast to the library's Window
        // before its title and bounds are read.
        for (Object element : WindowManager.getInstance().getAllWindows()) {
            Window window = (Window) element;
            System.out.println("\"" + window.getTitle() + "\" " + window.getBounds());
        }
        // Finds the window by the title that was given to Desktop.addWindow.
        Window window = (Window) WindowManager.getInstance().findWindow("notes.txt");
        window.setLocation(640, 320);
        // On Mac OS X the move is made on the AppKit thread.
        while (window.getLocation().x != 640) {
            Thread.sleep(10);
        }
        System.out.println("Moved \"notes.txt\" to " + window.getLocation());
    }

    private static void saveScreen(String path) {
        File file = new File(path);
        // Captures the rectangle that Desktop.screen() returns and writes it as PNG to a path
        // relative to the working directory.
        CaptureUtilities.getInstance().createScreenCaptureAndSaveToFile(Desktop.screen(), "png", file);
        System.out.println("Saved the screen to " + file);
    }

    private static void runOnAppKitAndListApplications() throws Exception {
        // The loop exists only for one task: invokeAndWait blocks until the Runnable has run on
        // the loop's thread, whose name is printed, and dispose then releases the loop.
        AwtMacMessageLoop loop = new AwtMacMessageLoop();
        loop.invokeAndWait(new Runnable() {
            public void run() {
                System.out.println("A task ran on " + Thread.currentThread().getName());
            }
        });
        loop.dispose();
        // Lists the applications registered on Desktop above; each entry is a dictionary read
        // through the NSApplicationPath and NSApplicationProcessIdentifier keys.
        NSArray applications = NSWorkspace.sharedWorkspace().launchedApplications();
        // count() returns a wrapped number that getValue unwraps, and each index is wrapped in a
        // UInt16 for objectAtIndex.
        for (int i = 0; i < applications.count().getValue(); i++) {
            NSDictionary app = new NSDictionary(applications.objectAtIndex(new UInt16(i)));
            System.out.println("Running: " + new NSString(app.valueForKey("NSApplicationPath")).cString()
                    + ", pid " + new NSNumber(app.valueForKey("NSApplicationProcessIdentifier")).intValue());
        }
    }

    /**
     * Drags two files, one from a file and one from a URL, to the stand-in shell's folder.
     */
    private static void dragToShell() throws Exception {
        // Two temp files back the two kinds of provider: FileStreamProvider reads a file directly,
        // while URLStreamProvider opens the second one through its file: URL.
        File file = File.createTempFile("notes", ".txt");
        Files.write(file.toPath(), "Notes from a file".getBytes("UTF-8"));
        File page = File.createTempFile("page", ".html");
        Files.write(page.toPath(), "<p>A page from a URL</p>".getBytes("UTF-8"));
        // The names given to each SourceFileDescriptor, not the temp file names, become the file
        // names in the shell's folder.
        System.out.println("Drag to the shell: " + drag(DragDropSource.create(Arrays.asList(
                new SourceFileDescriptor("notes.txt", new FileStreamProvider(file)),
                new SourceFileDescriptor("page.html", new URLStreamProvider(page.toURI().toURL()))))));
        // drag has already returned, because it blocks until a callback fires, so WindowsOle.files
        // lists what the shell wrote.
        for (WindowsOle.ShellFile shellFile : WindowsOle.files) {
            System.out.println("  " + shellFile.file + ": " + shellFile.file.length() + " bytes");
        }
    }

    /**
     * Drags two files to the Finder's drop folder, a fresh one, so no file is replaced.
     */
    private static void dragToFinder() throws Exception {
        // createTempDirectory creates a new directory under target on every run, so README.md and
        // pom.xml never meet existing copies there.
        File folder = Files.createTempDirectory(new File("target").toPath(), "finder").toFile();
        MacFinder.setDropFolder(folder.getPath());
        System.out.println("Drag to the Finder: " + drag(DragDropSource.create(Arrays.asList(
                new SourceFileDescriptor("README.md", new FileStreamProvider(new File("README.md"))),
                new SourceFileDescriptor("pom.xml", new FileStreamProvider(new File("pom.xml")))))));
        // list gives names in no fixed order; sorting keeps the printout the same from run to run.
        String[] copied = folder.list();
        Arrays.sort(copied);
        System.out.println("The Finder's folder holds " + Arrays.toString(copied));
    }

    /**
     * Adds a key listener that prints each event; the latch counts them down.
     */
    private static CountDownLatch listenToKeys(int count) {
        final CountDownLatch keys = new CountDownLatch(count);
        Keyboard.createKeyboard().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Pressed events reuse keyReleased so that both kinds share one printout and one
                // countDown; getID tells them apart there.
                keyReleased(e);
            }

            public void keyTyped(KeyEvent e) {
                // Typed events are printed but do not count down the latch.
                System.out.println("Typed '" + e.getKeyChar() + "'");
            }

            public void keyReleased(KeyEvent e) {
                System.out.println((e.getID() == KeyEvent.KEY_PRESSED ? "Pressed " : "Released ")
                        + KeyEvent.getKeyText(e.getKeyCode()) + ", char " + (int) e.getKeyChar()
                        + ", modifiers [" + KeyEvent.getModifiersExText(e.getModifiersEx()) + "]");
                keys.countDown();
            }
        });
        return keys;
    }

    /**
     * Copies the source's files by a drag and returns what the completion callback received.
     */
    private static String drag(DragDropSource source) throws InterruptedException {
        // The unbounded queue lets whichever thread runs the callback hand over its string without
        // blocking.
        final BlockingQueue<String> done = new LinkedBlockingQueue<String>();
        source.startDragDrop(DnDConstants.ACTION_COPY, new DnDCompletionCallback() {
            public void sourceCopied(DnDCompletionEvent event) {
                done.offer("sourceCopied, effect " + event.getEffect() + ", to " + event.getDestinationPath());
            }

            public void sourceMoved(DnDCompletionEvent event) {
                done.offer("sourceMoved, effect " + event.getEffect());
            }

            public void canceled(DnDCompletionEvent event) {
                done.offer("canceled");
            }

            public void onError(DnDCompletionEvent event) {
                done.offer("onError: " + event.getException());
            }
        });
        // take waits with no timeout and returns only the first outcome; any later one stays in
        // the queue.
        return done.take();
    }
}
