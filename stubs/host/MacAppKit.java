/*
 * Part of the host stand-in: the AppKit side of Mac OS X. The "AWT-AppKit" thread, the native
 * view that the "jniwrap" function createMessageLoopView makes (it runs its owner's callbacks on
 * that thread), the NSView and NSApplication classes of the Objective-C runtime, and the AppKit
 * and window server C functions over the desktop model's windows. Not a port of either operating
 * system.
 */
package host;

import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.awt.Rectangle;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The AppKit thread, views and window server.
 */
public final class MacAppKit {

    /** CocoaComponent's messages to a message loop view. */
    private static final int SET_OWNER = 1;
    private static final int PERFORM_CALLBACK = 2;
    private static final long INVALID_CONNECTION = 1002;
    private static final long ILLEGAL_ARGUMENT = 1001;

    private static ExecutorService appKitThread;
    private static long application;
    private static int beeps;

    private MacAppKit() {
    }

    /**
     * Runs the task on the "AWT-AppKit" thread, after the tasks queued before it.
     */
    public static synchronized void invokeLater(final Runnable task) {
        if (appKitThread == null) {
            appKitThread = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "AWT-AppKit");
                thread.setDaemon(true);
                return thread;
            });
        }
        appKitThread.execute(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * How many times NSBeep sounded.
     */
    public static synchronized int beeps() {
        return beeps;
    }

    /**
     * A CocoaComponent's message to its native view, handled on the AppKit thread: a message loop
     * view keeps its owner (SET_OWNER) and calls the owner's callback(Runnable) (PERFORM_CALLBACK).
     */
    public static void awtMessage(final long view, final int messageID, final Object message) {
        invokeLater(() -> {
            ObjC.Obj target = ObjC.object(view);
            if (!target.cls.equals("MessageLoopView")) {
                throw new IllegalArgumentException(target + " takes no AWT messages");
            }
            if (messageID == SET_OWNER) {
                target.value = message;
            } else if (messageID == PERFORM_CALLBACK) {
                // Native code calls the owner's callback(Runnable) whatever its access.
                try {
                    Method callback = target.value.getClass().getDeclaredMethod("callback", Runnable.class);
                    callback.setAccessible(true);
                    callback.invoke(target.value, message);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /**
     * Defines the classes and functions.
     */
    static synchronized void install() {
        beeps = 0;
        ObjC.defineClass("NSView", "NSObject");
        ObjC.defineClass("MessageLoopView", "NSView");
        Host.define("jniwrap", "createMessageLoopView",
                args -> ObjC.newObject("MessageLoopView", null));

        // This process's connection to the window server is numbered by its pid.
        ObjC.defineClass("NSApplication", "NSObject");
        application = ObjC.newObject("NSApplication", null);
        ObjC.method("NSApplication", "+sharedApplication", (self, args) -> application);
        ObjC.method("NSApplication", "contextID", (self, args) -> (long) MacWorkspace.currentPid());

        String appKit = Host.framework("AppKit");
        Host.define(appKit, "NSBeep", args -> {
            synchronized (MacAppKit.class) {
                beeps++;
            }
            return null;
        });
        Host.define(appKit, "NSCountWindows", args -> {
            // The count is an NSInteger, as wide as a C long.
            if (Host.longSize() == 8) {
                ObjC.memory(args[0]).setLong(0, onScreen().size());
            } else {
                ObjC.memory(args[0]).setInt(0, onScreen().size());
            }
            return null;
        });
        Host.define(appKit, "NSWindowList", args -> {
            List<HostWindow> windows = onScreen();
            Pointer list = ObjC.memory(args[1]);
            for (int i = 0; i < Math.min(windows.size(), (int) ObjC.address(args[0])); i++) {
                if (Native.POINTER_SIZE == 8) {
                    list.setLong(8L * i, windows.get(i).handle);
                } else {
                    list.setInt(4L * i, (int) windows.get(i).handle);
                }
            }
            return null;
        });
        Host.define(appKit, "CGSGetWindowBounds", args -> {
            HostWindow window = Desktop.window(ObjC.address(args[1]));
            if (ObjC.address(args[0]) != MacWorkspace.currentPid()) {
                return INVALID_CONNECTION;
            }
            if (window == null) {
                return ILLEGAL_ARGUMENT;
            }
            Rectangle b = window.bounds;
            MacGraphics.setCGFloats(ObjC.memory(args[2]), b.x, b.y, b.width, b.height);
            return 0L;
        });
    }

    /**
     * The windows on screen, front first: the showing top-level windows of shown applications.
     */
    private static List<HostWindow> onScreen() {
        List<HostWindow> windows = new ArrayList<HostWindow>();
        for (HostWindow window : Desktop.topLevelWindows()) {
            if (window.isShowing()) {
                windows.add(window);
            }
        }
        return windows;
    }
}
