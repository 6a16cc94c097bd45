/*
 * Part of the host stand-in: the files of the Mac OS X desktop model, the NSWorkspace and NSImage
 * classes of the Objective-C runtime, and the Carbon Process Manager, all answering from the
 * model's files and running applications. Not a port of either operating system.
 */
package host;

import static host.ObjC.memory;
import static host.ObjC.string;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/**
 * The workspace: files, launching and opening, icons, processes.
 */
public final class MacWorkspace {

    /** The Process Manager's procNotFound. */
    private static final long PROC_NOT_FOUND = -600;

    private static Map<String, HostFile> files = new LinkedHashMap<String, HostFile>();
    private static long workspace;

    private MacWorkspace() {
    }

    /**
     * Adds a file, or an application bundle when the path ends in ".app".
     */
    public static synchronized HostFile addFile(String path) {
        HostFile file = new HostFile(path);
        files.put(path, file);
        return file;
    }

    /**
     * The file at the path, or null.
     */
    public static synchronized HostFile file(String path) {
        return files.get(path);
    }

    /**
     * The process id of this JVM: the model's application with that pid is the current process.
     */
    public static int currentPid() {
        String name = ManagementFactory.getRuntimeMXBean().getName();
        return Integer.parseInt(name.substring(0, name.indexOf('@')));
    }

    /**
     * Empties the files and defines the classes and functions.
     */
    static synchronized void install() {
        files = new LinkedHashMap<String, HostFile>();
        ObjC.defineClass("NSWorkspace", "NSObject");
        workspace = ObjC.newObject("NSWorkspace", null);
        workspaceMethod("+sharedWorkspace", args -> workspace);
        workspaceMethod("launchedApplications", args -> {
            List<Long> list = new ArrayList<Long>();
            for (HostApplication application : Desktop.applications()) {
                list.add(describe(application));
            }
            return ObjC.newObject("NSArray", list);
        });
        workspaceMethod("activeApplication", args -> describe(Desktop.frontApplication()));
        workspaceMethod("iconForFile:", args -> {
            // The file's icon, else that of the running application at the path.
            String path = string(args[0]);
            HostFile file = file(path);
            BufferedImage icon = file == null ? null : file.icon;
            for (HostApplication application : Desktop.applications()) {
                if (icon == null && application.path.equals(path)) {
                    icon = application.icon;
                }
            }
            return icon == null ? 0L : ObjC.newObject("NSImage", icon);
        });
        workspaceMethod("openFile:", args -> open(string(args[0]), null));
        workspaceMethod("openTempFile:", args -> open(string(args[0]), null));
        workspaceMethod("openFile:withApplication:", args -> open(string(args[0]), string(args[1])));
        workspaceMethod("openFile:withApplication:andDeactivate:",
                args -> open(string(args[0]), string(args[1])));
        workspaceMethod("launchApplication:", args -> open(null, string(args[0])));
        workspaceMethod("launchApplication:showIcon:autolaunch:",
                args -> open(null, string(args[0])));
        workspaceMethod("fullPathForApplication:", args -> path(application(string(args[0]))));
        workspaceMethod("absolutePathForAppBundleWithIdentifier:", args -> {
            HostFile found = null;
            for (HostFile file : files.values()) {
                found = found == null && string(args[0]).equals(file.identifier) ? file : found;
            }
            return path(found);
        });
        workspaceMethod("isFilePackageAtPath:", args -> yes(file(string(args[0])) != null
                && file(string(args[0])).isPackage));
        workspaceMethod("getInfoForFile:application:type:",
                args -> yes(file(string(args[0])) != null));
        workspaceMethod("selectFile:inFileViewerRootedAtPath:", args -> {
            HostFile file = file(string(args[0]));
            HostFile finder = application("Finder");
            boolean rootMissing = !string(args[1]).isEmpty() && file(string(args[1])) == null;
            if (file == null || finder == null || rootMissing) {
                return 0L;
            }
            for (HostFile other : files.values()) {
                other.selected = other == file;
            }
            launch(finder);
            return 1L;
        });
        workspaceMethod("hideOtherApplications", args -> {
            for (HostApplication application : Desktop.applications()) {
                application.hidden = application.pid != currentPid();
            }
            return null;
        });

        ObjC.defineClass("NSImage", "NSObject");
        ObjC.method("NSImage", "initWithContentsOfFile:", (self, args) -> {
            try {
                self.value = ImageIO.read(new File(string(args[0])));
            } catch (IOException e) {
                self.value = null;
            }
            return self.value == null ? 0L : self.address();
        });
        ObjC.method("NSImage", "TIFFRepresentation", (self, args) -> {
            ByteArrayOutputStream tiff = new ByteArrayOutputStream();
            try {
                ImageIO.write((BufferedImage) self.value, "tiff", tiff);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return ObjC.newObject("NSData", tiff.toByteArray());
        });

        String carbon = Host.framework("Carbon");
        Host.define(carbon, "GetCurrentProcess",
                args -> process(args[0], Desktop.application(currentPid())));
        Host.define(carbon, "GetFrontProcess", args -> process(args[0], Desktop.frontApplication()));
        Host.define(carbon, "GetNextProcess", args -> {
            int serial = memory(args[0]).getInt(4);
            List<HostApplication> applications = Desktop.applications();
            int next = serial == 0 ? 0 : applications.indexOf(Desktop.application(serial)) + 1;
            return process(args[0], next > 0 || serial == 0 ? nth(applications, next) : null);
        });
        Host.define(carbon, "CopyProcessName", args -> ofProcess(args, application ->
                ObjC.writeAddress(args[1], ObjC.newObject("NSString", application.name))));
        Host.define(carbon, "GetProcessPID", args -> ofProcess(args, application ->
                memory(args[1]).setInt(0, application.pid)));
    }

    private static void workspaceMethod(String selector, NativeFunction method) {
        ObjC.method("NSWorkspace", selector, (self, args) -> method.call(args));
    }

    private static long yes(boolean value) {
        return value ? 1L : 0L;
    }

    private static long path(HostFile file) {
        return file == null ? 0L : ObjC.newObject("NSString", file.path);
    }

    /**
     * A running application as launchedApplications describes it; nil for null.
     */
    private static long describe(HostApplication application) {
        if (application == null) {
            return 0L;
        }
        Map<String, Long> values = new HashMap<String, Long>();
        values.put("NSApplicationName", ObjC.newObject("NSString", application.name));
        values.put("NSApplicationPath", ObjC.newObject("NSString", application.path));
        values.put("NSApplicationProcessIdentifier", ObjC.newObject("NSNumber", application.pid));
        return ObjC.newObject("NSDictionary", values);
    }

    /**
     * The application bundle with the name or path, or null.
     */
    private static synchronized HostFile application(String name) {
        for (HostFile file : files.values()) {
            if (file.isPackage && (file.name().equals(name) || file.path.equals(name))) {
                return file;
            }
        }
        return null;
    }

    /**
     * Opens the file (null: none) in the named application (null: the file's own), launching it
     * first when it is not running; YES, or NO when the file or the application is missing.
     */
    private static long open(String path, String applicationName) {
        HostFile file = path == null ? null : file(path);
        HostFile application = application(applicationName != null ? applicationName : path);
        if (application == null && applicationName == null && file != null) {
            application = file.application;
        }
        if (path != null && file == null || application == null) {
            return 0L;
        }
        HostApplication running = launch(application);
        if (file != null && file != application) {
            file.openedIn = running;
        }
        return 1L;
    }

    /**
     * Brings the application of the bundle to the front, shown, launching it when it is not
     * running.
     */
    private static HostApplication launch(HostFile bundle) {
        HostApplication running = null;
        int pid = 100;
        for (HostApplication application : Desktop.applications()) {
            running = application.path.equals(bundle.path) ? application : running;
            pid = Math.max(pid, application.pid + 1);
        }
        if (running == null) {
            running = Desktop.addApplication(pid, bundle.name(), bundle.path);
            running.icon = bundle.icon;
        }
        running.hidden = false;
        Desktop.setFrontApplication(running);
        return running;
    }

    private static HostApplication nth(List<HostApplication> applications, int index) {
        return index < applications.size() ? applications.get(index) : null;
    }

    /**
     * Answers about the process whose serial number the first argument points at: noErr, or
     * procNotFound.
     */
    private static long ofProcess(Object[] args, Consumer<HostApplication> answer) {
        HostApplication application = Desktop.application(memory(args[0]).getInt(4));
        if (application == null) {
            return PROC_NOT_FOUND;
        }
        answer.accept(application);
        return 0L;
    }

    /**
     * Writes the application's process serial number, {0, pid}; procNotFound for null.
     */
    private static long process(Object psn, HostApplication application) {
        if (application == null) {
            return PROC_NOT_FOUND;
        }
        memory(psn).setInt(0, 0);
        memory(psn).setInt(4, application.pid);
        return 0L;
    }
}
