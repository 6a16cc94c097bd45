package com.teamdev.jxdesktop;

import com.teamdev.jxdesktop.ui.Window;
import com.jniwrapper.UInt16;
import com.teamdev.jxdesktop.macosx.cocoa.nsarray.NSArray;
import com.teamdev.jxdesktop.macosx.cocoa.nsdictionary.NSDictionary;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;
import com.teamdev.jxdesktop.macosx.cocoa.nsvalue.NSNumber;
import com.teamdev.jxdesktop.macosx.cocoa.nsworkspace.NSWorkspace;
import com.teamdev.jxdesktop.macosx.util.AwtMacMessageLoop;
import host.Desktop;
import host.Host;
import host.WindowsInput;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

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
            typeKeys();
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
        }
        System.exit(0);
    }

    /**
     * Listens to the keyboard while "Hi!" is typed on the stand-in keyboard (US layout).
     */
    private static void typeKeys() {
        Keyboard keyboard = Keyboard.createKeyboard();
        KeyListener printer = new KeyListener() {
            public void keyPressed(KeyEvent e) {
                System.out.println("Key pressed: " + KeyEvent.getKeyText(e.getKeyCode()));
            }

            public void keyReleased(KeyEvent e) {
                System.out.println("Key released: " + KeyEvent.getKeyText(e.getKeyCode()));
            }

            public void keyTyped(KeyEvent e) {
                System.out.println("Key typed: '" + e.getKeyChar() + "'");
            }
        };
        keyboard.addKeyListener(printer);
        int shift = 0xA0; // the left Shift key
        WindowsInput.keyDown(shift);
        WindowsInput.press('H');
        WindowsInput.keyUp(shift);
        WindowsInput.press('I');
        WindowsInput.keyDown(shift);
        WindowsInput.press('1');
        WindowsInput.keyUp(shift);
        keyboard.removeKeyListener(printer);
    }
}
