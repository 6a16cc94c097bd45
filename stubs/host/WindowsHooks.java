/*
 * Part of the host stand-in: Windows' hooks and threads' message queues, as the low-level keyboard
 * and mouse hooks use them. Not a port of Windows.
 */
package host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Hook chains and message queues. A hook procedure runs on the thread that installed the hook,
 * inside that thread's GetMessageW; the most recent hook of a type runs first, and each passes on
 * to the next through CallNextHookEx.
 */
public final class WindowsHooks {

    private static final long WM_QUIT = 0x12;
    private static final long HC_ACTION = 0;
    /** How long Windows waits for a low-level hook procedure before it goes on without it. */
    private static final long TIMEOUT_SECONDS = 5;

    /** A hook: its handle, type, procedure address and thread. */
    private static final class Hook {
        long handle;
        long type;
        long procedure;
        long thread;
    }

    /** The hooks, the most recent first. */
    private static final List<Hook> HOOKS = new ArrayList<Hook>();
    /** Each thread's queue: posted messages (long[] hwnd, message, wParam, lParam) and hook calls. */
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
            if (arg(a, 0) != 13 && arg(a, 0) != 14 || arg(a, 3) != 0) {
                return 0L;
            }
            Hook hook = new Hook();
            hook.type = arg(a, 0);
            hook.procedure = arg(a, 1);
            hook.thread = currentThread();
            queue(hook.thread);
            synchronized (HOOKS) {
                hook.handle = ++lastHandle;
                HOOKS.add(0, hook);
            }
            return hook.handle;
        });
        define("UnhookWindowsHookEx", a -> {
            synchronized (HOOKS) {
                return WindowsUser32.result(HOOKS.removeIf(hook -> hook.handle == arg(a, 0)));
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
            return WindowsUser32.result(queue != null && queue.add(new long[] {0, arg(a, 1), arg(a, 2), arg(a, 3)}));
        });
        define("GetMessageW", a -> {
            // Runs the hook calls queued for this thread until a message comes (filters ignored).
            BlockingQueue<Object> queue = queue(currentThread());
            while (true) {
                Object item;
                try {
                    item = queue.take();
                } catch (InterruptedException e) {
                    return -1L;
                }
                if (item instanceof Runnable) {
                    ((Runnable) item).run();
                } else {
                    long[] message = (long[]) item;
                    com.sun.jna.Pointer msg = WindowsUser32.memory(a, 0);
                    msg.setLong(0, message[0]);
                    msg.setInt(8, (int) message[1]);
                    msg.setLong(16, message[2]);
                    msg.setLong(24, message[3]);
                    return message[1] == WM_QUIT ? 0L : 1L;
                }
            }
        });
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
        if (hook.thread == currentThread()) {
            task.run();
        } else {
            queue(hook.thread).add(task);
        }
        try {
            return ((Number) task.get(TIMEOUT_SECONDS, TimeUnit.SECONDS)).longValue();
        } catch (TimeoutException e) {
            return 0;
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

    /** The calling thread's id, as GetCurrentThreadId gives it. */
    private static long currentThread() {
        return ((Number) Host.function("kernel32", "GetCurrentThreadId").call(new Object[0])).longValue();
    }

    private static BlockingQueue<Object> queue(long thread) {
        return QUEUES.computeIfAbsent(thread, t -> new LinkedBlockingQueue<Object>());
    }

    private static void define(String name, NativeFunction function) {
        Host.define("user32", name, function);
    }

    private static long arg(Object[] args, int index) {
        return WindowsUser32.arg(args, index);
    }
}
