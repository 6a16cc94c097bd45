/*
 * Part of the host stand-in's desktop model: a file or a bundle (such as an application) on the
 * Mac OS X disk. Not a port of either operating system.
 */
package host;

import java.awt.image.BufferedImage;

/**
 * A file of the desktop model (see MacWorkspace.addFile).
 */
public class HostFile {

    public final String path;
    public BufferedImage icon;
    /** A folder that the Finder shows as one file: applications ("*.app") are. */
    public boolean isPackage;
    /** The bundle identifier of an application, or null. */
    public String identifier;
    /** The application file that opens this file by default, or null. */
    public HostFile application;
    /** The running application that has this file open, or null. */
    public HostApplication openedIn;
    /** True while the file viewer shows this file selected. */
    public boolean selected;

    HostFile(String path) {
        this.path = path;
        this.isPackage = path.endsWith(".app");
    }

    /**
     * The name the Finder shows: the last part of the path, without ".app".
     */
    public String name() {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.endsWith(".app") ? name.substring(0, name.length() - 4) : name;
    }

    public String toString() {
        return path;
    }
}
