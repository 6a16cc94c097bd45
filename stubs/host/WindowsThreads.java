/*
 * Part of the host stand-in for Windows: threads and their input. GetCurrentThreadId,
 * AttachThreadInput, and the windows made from AWT windows, which belong to a thread named
 * "AWT-Windows" that pumps their messages. Not a port of Windows.
 */
package host;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Threads, their input, and the message queue of the "AWT-Windows" thread.
 */
public final class WindowsThreads {

    private static final Map<Thread, Integer> IDS = new HashMap<Thread, Integer>();
    private static final Map<Integer, Thread> THREADS = new HashMap<Integer, Thread>();
    /** Thread id to the id of the thread whose input it shares. */
    private static final Map<Integer, Integer> ATTACHED = new HashMap<Integer, Integer>();
    /** The windows made from AWT windows, by AWT window. */
    private static final Map<Window, Long> AWT_WINDOWS = new IdentityHashMap<Window, Long>();
    /** The handles of those windows. */
    private static final Set<Long> PUMPED = new HashSet<Long>();
    /** The "AWT-Windows" thread's queue of posted messages (hwnd, message, wParam, lParam). */
    private static final LinkedBlockingQueue<Object[]> QUEUE = new LinkedBlockingQueue<Object[]>();
    private static Thread pump;

    private WindowsThreads() {
    }

    static synchronized void install() {
        ATTACHED.clear();
        AWT_WINDOWS.clear();
        PUMPED.clear();
        Host.define("kernel32", "GetCurrentThreadId", a -> (long) threadId(Thread.currentThread()));
        Host.define("user32", "AttachThreadInput", a -> WindowsUser32.result(attachThreadInput(
                (int) WindowsUser32.arg(a, 0), (int) WindowsUser32.arg(a, 1), WindowsUser32.arg(a, 2) != 0)));
    }

    private static synchronized int threadId(Thread thread) {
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
            handle = model.handle;
            AWT_WINDOWS.put(window, handle);
            PUMPED.add(handle);
            startPump();
        }
        return handle;
    }

    /**
     * Queues a posted message for the "AWT-Windows" thread when the window is one of its; false
     * for other windows.
     */
    static synchronized boolean post(Object[] message) {
        if (!PUMPED.contains(WindowsUser32.arg(message, 0))) {
            return false;
        }
        QUEUE.add(message);
        return true;
    }

    /**
     * The "AWT-Windows" thread: delivers each posted message to its window's procedure.
     */
    private static void startPump() {
        if (pump != null) {
            return;
        }
        pump = new Thread(() -> {
            while (true) {
                try {
                    WindowsUser32.send(QUEUE.take());
                } catch (InterruptedException e) {
                    return;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, "AWT-Windows");
        pump.setDaemon(true);
        pump.start();
    }
}
