package com.teamdev.jxdesktop;

import com.teamdev.jxdesktop.dnd.DnDCompletionCallback;
import com.teamdev.jxdesktop.dnd.DnDCompletionEvent;
import com.teamdev.jxdesktop.dnd.DragDropSource;
import com.teamdev.jxdesktop.dnd.FileStreamProvider;
import com.teamdev.jxdesktop.dnd.SourceFileDescriptor;
import com.teamdev.jxdesktop.dnd.URLStreamProvider;
import com.teamdev.jxdesktop.ui.Window;
import com.jniwrapper.UInt16;
import com.teamdev.jxdesktop.dnd.DnDCompletionAdapter;
import com.teamdev.jxdesktop.macosx.cocoa.nsarray.NSArray;
import com.teamdev.jxdesktop.macosx.cocoa.nsdictionary.NSDictionary;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;
import com.teamdev.jxdesktop.macosx.cocoa.nsvalue.NSNumber;
import com.teamdev.jxdesktop.macosx.cocoa.nsworkspace.NSWorkspace;
import com.teamdev.jxdesktop.macosx.util.AwtMacMessageLoop;
import host.Desktop;
import host.Host;
import host.WindowsOle;
import host.MacFinder;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * The README's example: runs the library on the Windows or the Mac OS X stand-in host.
 * Usage: <code>Example windows|mac</code>.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        boolean windows = args.length > 0 && args[0].equals("windows");
        // The switch comes before any class of the library loads.
        if (windows) {
            Host.runAs("Windows 10", "10.0");
        } else {
            Host.runAs("Mac OS X", "10.5.8");
        }
        System.out.println("Windows: " + PlatformContext.isWindows() + ", Mac OS X: "
                + PlatformContext.isMacOS() + ", Leopard: " + PlatformContext.isLeopard());
        if (windows) {
            Desktop.addWindow("Notepad", "notes.txt - Notepad", new Rectangle(80, 60, 480, 360));
            Desktop.addWindow("CabinetWClass", "Documents", new Rectangle(400, 200, 560, 400));
            WindowManager manager = WindowManager.getInstance();
            for (Object element : manager.getAllWindows()) {
                Window window = (Window) element;
                System.out.println("\"" + window.getTitle() + "\" " + window.getBounds());
            }
            Window documents = (Window) manager.findWindow("Documents");
            documents.setLocation(640, 320);
            System.out.println("Moved \"Documents\" to " + documents.getLocation());
            File file = new File("target/example-windows.png");
            CaptureUtilities.getInstance().createScreenCaptureAndSaveToFile(Desktop.screen(), "png", file);
            System.out.println("Saved the screen to " + file);
            dragToShell();
        } else {
            Desktop.addApplication(101, "Finder", "/System/Library/CoreServices/Finder.app");
            Desktop.addApplication(102, "TextEdit", "/Applications/TextEdit.app");
            AwtMacMessageLoop loop = new AwtMacMessageLoop();
            loop.invokeAndWait(new Runnable() {
                public void run() {
                    System.out.println("A task ran on " + Thread.currentThread().getName());
                }
            });
            loop.dispose();
            NSArray applications = NSWorkspace.sharedWorkspace().launchedApplications();
            for (int i = 0; i < applications.count().getValue(); i++) {
                NSDictionary app = new NSDictionary(applications.objectAtIndex(new UInt16(i)));
                System.out.println("Running: " + new NSString(app.valueForKey("NSApplicationPath")).cString()
                        + ", pid " + new NSNumber(app.valueForKey("NSApplicationProcessIdentifier")).intValue());
            }
            // Drags two files to the Finder's drop folder, a fresh one, so no file is replaced.
            File folder = Files.createTempDirectory(new File("target").toPath(), "finder").toFile();
            MacFinder.setDropFolder(folder.getPath());
            final BlockingQueue<String> done = new ArrayBlockingQueue<String>(1);
            DragDropSource.create(Arrays.asList(
                    new SourceFileDescriptor("README.md", new FileStreamProvider(new File("README.md"))),
                    new SourceFileDescriptor("pom.xml", new FileStreamProvider(new File("pom.xml")))))
                    .startDragDrop(DnDConstants.ACTION_COPY, new DnDCompletionAdapter() {
                        public void sourceCopied(DnDCompletionEvent event) {
                            done.add("sourceCopied to " + event.getDestinationPath());
                        }

                        public void canceled(DnDCompletionEvent event) {
                            done.add("canceled");
                        }
                    });
            System.out.println("Drag to the Finder: " + done.take());
            String[] copied = folder.list();
            Arrays.sort(copied);
            System.out.println("The Finder's folder holds " + Arrays.toString(copied));
            Desktop.addWindow("TextEdit", "Untitled", new Rectangle(200, 120, 480, 360));
            File file = new File("target/example-mac.png");
            CaptureUtilities.getInstance().createScreenCaptureAndSaveToFile(Desktop.screen(), "png", file);
            System.out.println("Saved the screen to " + file);
        }
        System.exit(0);
    }

    /**
     * Drags two files, one from a file and one from a URL, to the stand-in shell's folder.
     */
    private static void dragToShell() throws Exception {
        File file = File.createTempFile("notes", ".txt");
        Files.write(file.toPath(), "Notes from a file".getBytes("UTF-8"));
        File page = File.createTempFile("page", ".html");
        Files.write(page.toPath(), "<p>A page from a URL</p>".getBytes("UTF-8"));
        DragDropSource source = DragDropSource.create(Arrays.asList(
                new SourceFileDescriptor("notes.txt", new FileStreamProvider(file)),
                new SourceFileDescriptor("page.html", new URLStreamProvider(page.toURI().toURL()))));
        final LinkedBlockingQueue<String> done = new LinkedBlockingQueue<String>();
        source.startDragDrop(DnDConstants.ACTION_COPY, new DnDCompletionCallback() {
            public void sourceCopied(DnDCompletionEvent event) {
                done.offer("sourceCopied, effect " + event.getEffect());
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
        System.out.println("Drag to the shell: " + done.take());
        for (WindowsOle.ShellFile shellFile : WindowsOle.files) {
            System.out.println("  " + shellFile.file + ": " + shellFile.file.length() + " bytes");
        }
    }
}
