/*
 * Part of the host stand-in: Windows' hooks and threads' message queues, as the low-level keyboard
 * and mouse hooks and posted messages use them. Not a port of Windows.
 */
package host;

import static host.WindowsUser32.arg;
import static host.WindowsUser32.define;
import static host.WindowsUser32.memory;
import static host.WindowsUser32.result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Hook chains and message queues. A hook procedure runs on the thread that installed the hook,
 * inside that thread's GetMessageW; the most recent hook of a type runs first, and each passes on
 * to the next through CallNextHookEx.
 */
public final class WindowsHooks {

    private static final long WM_QUIT = 0x12;
    private static final long HC_ACTION = 0;

    /** A hook: its handle, type, procedure address and thread. */
    private static final class Hook {
        long handle;
        long type;
        long procedure;
        long thread;
    }

    /** The hooks, the most recent first. */
    private static final List<Hook> HOOKS = new ArrayList<Hook>();
    /** Each thread's queue: posted messages (hwnd, message, wParam, lParam) and hook calls. */
    private static final Map<Long, BlockingQueue<Object>> QUEUES = new ConcurrentHashMap<Long, BlockingQueue<Object>>();
    /** The hook whose procedure runs on this thread. */
    private static final ThreadLocal<Hook> RUNNING = new ThreadLocal<Hook>();
    private static long lastHandle;

    private WindowsHooks() {
    }

    static void install() {
        synchronized (HOOKS) {
            HOOKS.clear();
        }
        define("SetWindowsHookExW", a -> {
            // Low-level hooks only, which are global (thread 0).
            if (arg(a, 0) != WindowsInput.WH_KEYBOARD_LL && arg(a, 0) != WindowsInput.WH_MOUSE_LL || arg(a, 3) != 0) {
                return 0L;
            }
            Hook hook = new Hook();
            hook.type = arg(a, 0);
            hook.procedure = arg(a, 1);
            hook.thread = currentThreadId();
            queue(hook.thread);
            synchronized (HOOKS) {
                hook.handle = ++lastHandle;
                HOOKS.add(0, hook);
            }
            return hook.handle;
        });
        define("UnhookWindowsHookEx", a -> {
            synchronized (HOOKS) {
                return result(HOOKS.removeIf(hook -> hook.handle == arg(a, 0)));
            }
        });
        define("CallNextHookEx", a -> {
            // Which hook comes next is known from the one running (the handle argument is ignored).
            Hook running = RUNNING.get();
            Hook next;
            synchronized (HOOKS) {
                int at = HOOKS.indexOf(running);
                next = at < 0 ? null : after(at, running.type);
            }
            return next == null ? 0L : call(next, arg(a, 1), arg(a, 2), arg(a, 3));
        });
        define("PostThreadMessageW", a -> {
            BlockingQueue<Object> queue = QUEUES.get(arg(a, 0));
            return result(queue != null && queue.add(new Object[] {0L, arg(a, 1), arg(a, 2), arg(a, 3)}));
        });
        define("GetMessageW", a -> {
            // Filters ignored.
            Object[] message = nextMessage();
            if (message == null) {
                return -1L;
            }
            com.sun.jna.Pointer msg = memory(a, 0);
            msg.setLong(0, arg(message, 0));
            msg.setInt(8, (int) arg(message, 1));
            msg.setLong(16, arg(message, 2));
            msg.setLong(24, arg(message, 3));
            return arg(message, 1) == WM_QUIT ? 0L : 1L;
        });
    }

    /**
     * Runs the hook calls queued for the calling thread until a message comes, and returns it;
     * null when the thread is interrupted.
     */
    static Object[] nextMessage() {
        BlockingQueue<Object> queue = queue(currentThreadId());
        while (true) {
            Object item;
            try {
                item = queue.take();
            } catch (InterruptedException e) {
                return null;
            }
            if (item instanceof Runnable) {
                ((Runnable) item).run();
            } else {
                return (Object[]) item;
            }
        }
    }

    /**
     * Reports an input to the hooks of a type (13 keyboard, 14 mouse): wParam is the message, data
     * the KBDLLHOOKSTRUCT or MSLLHOOKSTRUCT. Returns when the hooks are done with it.
     */
    static void deliver(long type, long message, com.sun.jna.Memory data) {
        Hook first = after(-1, type);
        if (first != null) {
            call(first, HC_ACTION, message, com.sun.jna.Pointer.nativeValue(data));
        }
    }

    /**
     * The number of hooks of a type installed (13 keyboard, 14 mouse).
     */
    public static int installed(long type) {
        synchronized (HOOKS) {
            return (int) HOOKS.stream().filter(hook -> hook.type == type).count();
        }
    }

    /**
     * Calls a hook's procedure on its thread and waits for its result.
     */
    private static long call(final Hook hook, long code, long wParam, long lParam) {
        FutureTask<Object> task = new FutureTask<Object>(() -> {
            Hook previous = RUNNING.get();
            RUNNING.set(hook);
            try {
                return Host.callback(hook.procedure, code, wParam, lParam);
            } finally {
                RUNNING.set(previous);
            }
        });
        if (hook.thread == currentThreadId()) {
            task.run();
        } else {
            queue(hook.thread).add(task);
        }
        try {
            return ((Number) task.get()).longValue();
        } catch (Exception e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /**
     * The first hook of a type after the given place in the chain.
     */
    private static Hook after(int at, long type) {
        synchronized (HOOKS) {
            for (int i = at + 1; i < HOOKS.size(); i++) {
                if (HOOKS.get(i).type == type) {
                    return HOOKS.get(i);
                }
            }
        }
        return null;
    }

    /** The calling thread's id. */
    private static long currentThreadId() {
        return WindowsThreads.threadId(Thread.currentThread());
    }

    /** A thread's queue, made on first use. */
    static BlockingQueue<Object> queue(long thread) {
        return QUEUES.computeIfAbsent(thread, t -> new LinkedBlockingQueue<Object>());
    }
}
