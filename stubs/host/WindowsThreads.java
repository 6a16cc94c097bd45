/*
 * Part of the host stand-in for Windows: threads and their input. GetCurrentThreadId,
 * AttachThreadInput, and the windows made from AWT windows, which belong to a thread named
 * "AWT-Windows" that pumps their messages. Not a port of Windows.
 */
package host;

import static host.WindowsUser32.arg;
import static host.WindowsUser32.define;
import static host.WindowsUser32.result;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Threads, their input, and the "AWT-Windows" thread, which pumps the messages of the windows
 * made from AWT windows.
 */
public final class WindowsThreads {

    private static final Map<Thread, Integer> IDS = new HashMap<Thread, Integer>();
    private static final Map<Integer, Thread> THREADS = new HashMap<Integer, Thread>();
    /** Thread id to the id of the thread whose input it shares. */
    private static final Map<Integer, Integer> ATTACHED = new HashMap<Integer, Integer>();
    /** The windows made from AWT windows, by AWT window. */
    private static final Map<Window, Long> AWT_WINDOWS = new IdentityHashMap<Window, Long>();
    private static Thread pump;

    private WindowsThreads() {
    }

    static synchronized void install() {
        ATTACHED.clear();
        AWT_WINDOWS.clear();
        Host.define("kernel32", "GetCurrentThreadId", a -> (long) threadId(Thread.currentThread()));
        define("AttachThreadInput", a -> result(attachThreadInput((int) arg(a, 0), (int) arg(a, 1), arg(a, 2) != 0)));
    }

    /**
     * The thread's id, as GetCurrentThreadId gives it on that thread.
     */
    static synchronized int threadId(Thread thread) {
        Integer id = IDS.get(thread);
        if (id == null) {
            id = 0x1004 + 4 * IDS.size();
            IDS.put(thread, id);
            THREADS.put(id, thread);
        }
        return id;
    }

    private static synchronized boolean attachThreadInput(int thread, int toThread, boolean attach) {
        if (!THREADS.containsKey(thread) || !THREADS.containsKey(toThread) || thread == toThread) {
            return false;
        }
        if (attach) {
            ATTACHED.put(thread, toThread);
            return true;
        }
        return ATTACHED.remove(thread, toThread);
    }

    /**
     * The thread whose input the thread shares, or null.
     */
    public static synchronized Thread inputAttachedTo(Thread thread) {
        Integer to = ATTACHED.get(IDS.get(thread));
        return to == null ? null : THREADS.get(to);
    }

    /**
     * The handle of the window made for a displayed AWT window, made on first use; it belongs to
     * the "AWT-Windows" thread. The real library reads the handle from the window's peer.
     */
    public static synchronized long handleOf(Window window) {
        Long handle = AWT_WINDOWS.get(window);
        if (handle == null) {
            String className = window instanceof Frame ? "SunAwtFrame"
                    : window instanceof Dialog ? "SunAwtDialog" : "SunAwtWindow";
            String title = window instanceof Frame ? ((Frame) window).getTitle()
                    : window instanceof Dialog ? ((Dialog) window).getTitle() : "";
            HostWindow model = Desktop.addWindow(className, title, window.getBounds());
            model.visible = window.isVisible();
            // Showing and hiding the AWT window shows and hides the model's, at once.
            window.addHierarchyListener(e -> model.visible = window.isVisible());
            handle = model.handle;
            AWT_WINDOWS.put(window, handle);
            startPump();
        }
        return handle;
    }

    /**
     * Queues a posted message for the "AWT-Windows" thread when the window is one of its; false
     * for other windows.
     */
    static synchronized boolean post(Object[] message) {
        long window = arg(message, 0);
        return AWT_WINDOWS.values().stream().anyMatch(handle -> handle == window)
                && WindowsHooks.queue(threadId(pump)).add(message);
    }

    /**
     * The "AWT-Windows" thread: delivers each message of its queue to its window's procedure.
     */
    private static void startPump() {
        if (pump != null) {
            return;
        }
        pump = new Thread(() -> {
            for (Object[] message; (message = WindowsHooks.nextMessage()) != null; ) {
                try {
                    WindowsUser32.send(message);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, "AWT-Windows");
        pump.setDaemon(true);
        pump.start();
    }
}
