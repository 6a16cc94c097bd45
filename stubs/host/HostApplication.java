/*
 * Part of the host stand-in's desktop model: a running application. Not a port of either
 * operating system.
 */
package host;

import java.awt.image.BufferedImage;

/**
 * A running application of the desktop model.
 */
public class HostApplication {

    public final int pid;
    public final String name;
    /** The path of the application's file or bundle. */
    public final String path;
    public BufferedImage icon;
    public boolean hidden;

    HostApplication(int pid, String name, String path) {
        this.pid = pid;
        this.name = name;
        this.path = path;
    }

    public String toString() {
        return name + " (" + pid + ")";
    }
}
