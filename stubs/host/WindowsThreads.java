/*
 * Part of the host stand-in for Windows: threads and window messages. GetCurrentThreadId,
 * AttachThreadInput, the windows made from AWT windows (owned by a thread named "AWT-Windows"
 * that pumps their messages), PostMessageW, window subclassing through SetWindowLongPtrW
 * (GWLP_WNDPROC) and CallWindowProcW. Not a port of Windows.
 */
package host;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Threads, their input and the messages of the windows made from AWT windows.
 */
public final class WindowsThreads {

    private static final int GWLP_WNDPROC = -4;

    /** The procedure AWT gives its windows; the stand-in sends them nothing it handles. */
    private static final long AWT_PROCEDURE = Host.addCallback(args -> 0L);

    private static final Map<Thread, Integer> IDS = new HashMap<Thread, Integer>();
    private static final Map<Integer, Thread> THREADS = new HashMap<Integer, Thread>();
    /** Thread id to the id of the thread whose input it shares. */
    private static final Map<Integer, Integer> ATTACHED = new HashMap<Integer, Integer>();
    private static final Map<Window, Long> AWT_WINDOWS = new IdentityHashMap<Window, Long>();
    /** The current procedure of each window made from an AWT window. */
    private static final Map<Long, Long> PROCEDURES = new HashMap<Long, Long>();
    /** The "AWT-Windows" thread's message queue: {hwnd, message, wParam, lParam}. */
    private static final LinkedBlockingQueue<long[]> QUEUE = new LinkedBlockingQueue<long[]>();
    private static Thread pump;

    private WindowsThreads() {
    }

    static synchronized void install() {
        ATTACHED.clear();
        AWT_WINDOWS.clear();
        PROCEDURES.clear();
        Host.define("kernel32", "GetCurrentThreadId", args -> (long) threadId(Thread.currentThread()));
        Host.define("user32", "AttachThreadInput", args -> attachThreadInput((int) l(args[0]),
                (int) l(args[1]), l(args[2]) != 0) ? 1L : 0L);
        Host.define("user32", "PostMessageW", args -> postMessage(l(args[0]), l(args[1]), l(args[2]),
                l(args[3])) ? 1L : 0L);
        Host.define("user32", "SetWindowLongPtrW", args -> setWindowProcedure(l(args[0]),
                (int) l(args[1]), l(args[2])));
        Host.define("user32", "CallWindowProcW", args -> Host.callback(l(args[0]), args[1], args[2],
                args[3], args[4]));
    }

    static long l(Object value) {
        return ((Number) value).longValue();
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
            PROCEDURES.put(handle, AWT_PROCEDURE);
            startPump();
        }
        return handle;
    }

    /**
     * Queues the message for the window's thread. Only windows made from AWT windows have a
     * queue here. TODO(issue B merge): one PostMessageW with the shell's "Shell_TrayWnd".
     */
    private static synchronized boolean postMessage(long hwnd, long message, long wParam, long lParam) {
        if (!PROCEDURES.containsKey(hwnd)) {
            return false;
        }
        QUEUE.add(new long[]{hwnd, message, wParam, lParam});
        return true;
    }

    /**
     * Sets the window's procedure and returns the one before; other indexes are not kept.
     */
    private static synchronized long setWindowProcedure(long hwnd, int index, long procedure) {
        if (index != GWLP_WNDPROC || !PROCEDURES.containsKey(hwnd)) {
            return 0;
        }
        return PROCEDURES.put(hwnd, procedure);
    }

    private static synchronized long procedureOf(long hwnd) {
        Long procedure = PROCEDURES.get(hwnd);
        return procedure == null ? 0 : procedure;
    }

    /**
     * The "AWT-Windows" thread: takes each posted message and calls the window's procedure.
     */
    private static void startPump() {
        if (pump != null) {
            return;
        }
        pump = new Thread(() -> {
            while (true) {
                try {
                    long[] message = QUEUE.take();
                    long procedure = procedureOf(message[0]);
                    if (procedure != 0) {
                        Host.callback(procedure, message[0], message[1], message[2], message[3]);
                    }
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
