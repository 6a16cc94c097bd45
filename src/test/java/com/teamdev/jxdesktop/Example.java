package com.teamdev.jxdesktop;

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
        System.exit(0);
    }
}
