package com.teamdev.jxdesktop;

import com.jniwrapper.UInt16;
import com.teamdev.jxdesktop.macosx.cocoa.nsarray.NSArray;
import com.teamdev.jxdesktop.macosx.cocoa.nsdictionary.NSDictionary;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;
import com.teamdev.jxdesktop.macosx.cocoa.nsvalue.NSNumber;
import com.teamdev.jxdesktop.macosx.cocoa.nsworkspace.NSWorkspace;
import com.teamdev.jxdesktop.macosx.util.AwtMacMessageLoop;
import host.Desktop;
import host.Host;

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
        if (!windows) {
            // Two running applications in the Mac OS X desktop model.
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
}
