/*
 * Part of the host stand-in: the user32 functions of Windows that the library calls, answering
 * from the desktop model, and the shell's windows: the desktop window, "Progman" (the desktop
 * behind all windows) and "Shell_TrayWnd" (the taskbar). Not a port of Windows.
 */
package host;

import java.awt.Point;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Windows' user32: window queries and changes, and messages.
 */
final class WindowsUser32 {

    static final long WM_PAINT = 0xF;
    static final long WM_GETICON = 0x7F;
    static final long WM_COMMAND = 0x111;
    /** The taskbar's command that shows the desktop. */
    static final long SHOW_DESKTOP = 407;
    private static final long GW_HWNDNEXT = 2;
    private static final long GW_CHILD = 5;
    private static final long SW_HIDE = 0;
    private static final int SW_SHOWNORMAL = 1;
    private static final int SW_SHOWMINIMIZED = 2;
    private static final int SW_SHOWMAXIMIZED = 3;
    private static final int SW_RESTORE = 9;
    private static final int PLACEMENT_SIZE = 44;
    private static final long HWND_TOPMOST = -1;
    private static final long HWND_NOTOPMOST = -2;
    private static final long RDW_INVALIDATE = 0x1;
    private static final long RDW_ALLCHILDREN = 0x80;
    private static final long RDW_UPDATENOW = 0x100;
    private static final int TASKBAR_HEIGHT = 40;
    private static final int GWLP_WNDPROC = -4;

    /** Window procedures (callable addresses) by window handle; the default one for the others. */
    private static final Map<Long, Long> PROCEDURES = new ConcurrentHashMap<Long, Long>();
    private static final long DEFAULT_PROCEDURE = Host.addCallback(WindowsUser32::defaultProcedure);
    /** The desktop window: the root of the top-level windows, outside their z-order. */
    private static HostWindow desktop;

    private WindowsUser32() {
    }

    static void install() {
        PROCEDURES.clear();
        Rectangle screen = Desktop.screen();
        desktop = Desktop.createWindow("#32769", "", screen);
        final HostWindow progman = Desktop.addWindow("Progman", "Program Manager", screen);
        progman.color = Desktop.background();
        final HostWindow tray = Desktop.addWindow("Shell_TrayWnd", "", new Rectangle(screen.x,
                screen.y + screen.height - TASKBAR_HEIGHT, screen.width, TASKBAR_HEIGHT));
        tray.topmost = true;
        PROCEDURES.put(tray.handle, Host.addCallback(a -> {
            if (arg(a, 1) == WM_COMMAND && (arg(a, 2) & 0xFFFF) == SHOW_DESKTOP) {
                for (HostWindow window : Desktop.topLevelWindows()) {
                    if (window != progman && window != tray) {
                        window.minimized = true;
                    }
                }
            }
            return defaultProcedure(a);
        }));

        define("GetDesktopWindow", a -> desktop.handle);
        define("GetForegroundWindow", a -> handle(Desktop.foreground()));
        define("GetWindow", a -> {
            HostWindow window = window(arg(a, 0));
            if (window == null) {
                return 0L;
            } else if (arg(a, 1) == GW_CHILD) {
                List<HostWindow> children = children(window);
                return handle(children.isEmpty() ? null : children.get(0));
            } else if (arg(a, 1) == GW_HWNDNEXT) {
                List<HostWindow> siblings = children(window.parent == null ? desktop : window.parent);
                int at = siblings.indexOf(window);
                return handle(at < 0 || at + 1 == siblings.size() ? null : siblings.get(at + 1));
            }
            return 0L;
        });
        define("GetParent", a -> {
            HostWindow window = window(arg(a, 0));
            return window == null ? 0L : handle(window.parent);
        });
        define("WindowFromPoint", a -> {
            // POINT comes by value.
            com.sun.jna.Pointer point = (com.sun.jna.Pointer) a[0];
            Point p = new Point(point.getInt(0), point.getInt(4));
            return handle(innermost(Desktop.topLevelWindowAt(p), p));
        });
        define("FindWindowW", a -> {
            String className = Host.wideString(arg(a, 0));
            String title = Host.wideString(arg(a, 1));
            for (HostWindow window : Desktop.topLevelWindows()) {
                if ((className == null || className.equalsIgnoreCase(window.className))
                        && (title == null || title.equalsIgnoreCase(window.title))) {
                    return window.handle;
                }
            }
            return 0L;
        });
        define("IsWindowVisible", a -> result(isVisible(window(arg(a, 0)))));
        define("IsIconic", a -> is(a, window -> window.minimized));
        define("IsZoomed", a -> is(a, window -> window.maximized));
        define("GetWindowTextLengthW", a -> (long) title(window(arg(a, 0))).length());
        define("GetWindowTextW", a -> {
            String title = title(window(arg(a, 0)));
            int max = (int) arg(a, 2);
            if (max <= 0) {
                return 0L;
            }
            String text = title.substring(0, Math.min(title.length(), max - 1)) + '\0';
            byte[] bytes = text.getBytes(StandardCharsets.UTF_16LE);
            memory(a, 1).write(0, bytes, 0, bytes.length);
            return (long) text.length() - 1;
        });
        define("GetWindowRect", a -> {
            HostWindow window = window(arg(a, 0));
            if (window == null) {
                return 0L;
            }
            writeRect(memory(a, 1), 0, window.bounds);
            return 1L;
        });
        define("GetWindowInfo", a -> {
            // WINDOWINFO: cbSize, rcWindow, ..., cxWindowBorders and cyWindowBorders at 48.
            HostWindow window = window(arg(a, 0));
            if (window == null) {
                return 0L;
            }
            writeRect(memory(a, 1), 4, window.bounds);
            memory(a, 1).write(48, new int[] {window.border, window.border}, 0, 2);
            return 1L;
        });
        define("ShowWindow", a -> {
            HostWindow window = window(arg(a, 0));
            if (window == null) {
                return 0L;
            }
            boolean wasVisible = window.visible;
            window.visible = arg(a, 1) != SW_HIDE;
            return result(wasVisible);
        });
        define("MoveWindow", a -> {
            HostWindow window = changeable(arg(a, 0));
            if (window == null) {
                return 0L;
            }
            window.bounds = new Rectangle((int) arg(a, 1), (int) arg(a, 2), (int) arg(a, 3), (int) arg(a, 4));
            if (!window.minimized && !window.maximized) {
                window.normalBounds = new Rectangle(window.bounds);
            }
            return 1L;
        });
        define("GetWindowPlacement", a -> placement(window(arg(a, 0)), memory(a, 1), false));
        define("SetWindowPlacement", a -> placement(changeable(arg(a, 0)), memory(a, 1), true));
        define("SetWindowPos", a -> {
            HostWindow window = changeable(arg(a, 0));
            if (window == null) {
                return 0L;
            }
            if (arg(a, 1) == HWND_TOPMOST || arg(a, 1) == HWND_NOTOPMOST) {
                window.topmost = arg(a, 1) == HWND_TOPMOST;
                Desktop.toFront(window);
            }
            return 1L;
        });
        define("SetFocus", a -> {
            HostWindow window = changeable(arg(a, 0));
            if (window == null) {
                return 0L;
            }
            long previous = handle(Desktop.foreground());
            while (window.parent != null) {
                window = window.parent;
            }
            Desktop.setForeground(window);
            return previous;
        });
        define("InvalidateRect", a -> redraw(window(arg(a, 0)), RDW_INVALIDATE));
        define("UpdateWindow", a -> redraw(window(arg(a, 0)), RDW_UPDATENOW));
        define("RedrawWindow", a -> redraw(window(arg(a, 0)), arg(a, 3)));
        define("SendMessageW", a -> window(arg(a, 0)) == null ? 0L : send(a));
        define("PostMessageW", a -> {
            if (window(arg(a, 0)) == null) {
                return 0L;
            }
            // A window of a thread that pumps messages gets it through that thread's queue.
            if (!WindowsThreads.post(a)) {
                send(a);
            }
            return 1L;
        });
        define("SetWindowLongPtrW", a -> {
            // Only the window procedure is kept; the previous one is returned.
            if (window(arg(a, 0)) == null || (int) arg(a, 1) != GWLP_WNDPROC) {
                return 0L;
            }
            Long previous = PROCEDURES.put(arg(a, 0), arg(a, 2));
            return previous == null ? DEFAULT_PROCEDURE : previous;
        });
        define("CallWindowProcW", a -> Host.callback(arg(a, 0), Arrays.copyOfRange(a, 1, 5)));
    }

    /**
     * Delivers a message (hwnd, message, wParam, lParam) to its window's procedure and returns the
     * result. Every message to a window goes through here: sent ones at once, posted ones at once
     * or from the queue of the thread that pumps the window's messages.
     */
    static long send(Object[] message) {
        Long procedure = PROCEDURES.get(arg(message, 0));
        return ((Number) Host.callback(procedure == null ? DEFAULT_PROCEDURE : procedure, message)).longValue();
    }

    /**
     * The default handling of a message (DefWindowProc): WM_PAINT paints the window, WM_GETICON
     * answers its icon.
     */
    static Object defaultProcedure(Object[] message) {
        HostWindow window = window(arg(message, 0));
        if (arg(message, 1) == WM_PAINT) {
            window.invalid = false;
            window.paints++;
        } else if (arg(message, 1) == WM_GETICON && window.icon != null) {
            return WindowsGdi32.handleOf(window.icon);
        }
        return 0L;
    }

    /**
     * GetWindowPlacement (the show state and normal bounds into the WINDOWPLACEMENT) or
     * SetWindowPlacement (the normal bounds from it, and SW_RESTORE restores the window).
     */
    private static Long placement(HostWindow window, com.sun.jna.Pointer placement, boolean set) {
        if (window == null || placement.getInt(0) != PLACEMENT_SIZE) {
            return 0L;
        }
        if (!set) {
            placement.setInt(8, window.minimized ? SW_SHOWMINIMIZED
                    : window.maximized ? SW_SHOWMAXIMIZED : SW_SHOWNORMAL);
            writeRect(placement, 28, window.normalBounds);
            return 1L;
        }
        window.normalBounds = new Rectangle(placement.getInt(28), placement.getInt(32),
                placement.getInt(36) - placement.getInt(28), placement.getInt(40) - placement.getInt(32));
        if (placement.getInt(8) == SW_RESTORE) {
            window.minimized = false;
            window.maximized = false;
            window.bounds = new Rectangle(window.normalBounds);
        }
        return 1L;
    }

    /**
     * Marks the window, and with RDW_ALLCHILDREN its descendants, to be painted (RDW_INVALIDATE),
     * and paints those marked now (RDW_UPDATENOW).
     */
    private static Long redraw(HostWindow window, long flags) {
        if (window == null) {
            return 0L;
        }
        window.invalid |= (flags & RDW_INVALIDATE) != 0;
        if ((flags & RDW_UPDATENOW) != 0 && window.invalid) {
            send(new Object[] {window.handle, WM_PAINT, 0L, 0L});
        }
        if ((flags & RDW_ALLCHILDREN) != 0) {
            for (HostWindow child : new ArrayList<HostWindow>(window.children)) {
                redraw(child, flags);
            }
        }
        return 1L;
    }

    /**
     * The window of a handle, the desktop window included; null for an unknown handle.
     */
    static HostWindow window(long handle) {
        return handle == desktop.handle ? desktop : Desktop.window(handle);
    }

    /**
     * The window of a handle if this process may change it; null otherwise.
     */
    private static HostWindow changeable(long handle) {
        HostWindow window = Desktop.window(handle);
        return window == null || window.elevated ? null : window;
    }

    /**
     * The innermost showing window at the point, going down from the window through the first
     * child that holds the point; null for no window.
     */
    private static HostWindow innermost(HostWindow window, Point p) {
        HostWindow child = window == null ? null : window.children.stream()
                .filter(each -> each.isShowing() && each.bounds.contains(p)).findFirst().orElse(null);
        return child == null ? window : innermost(child, p);
    }

    private static List<HostWindow> children(HostWindow window) {
        return window == desktop ? Desktop.topLevelWindows() : new ArrayList<HostWindow>(window.children);
    }

    /**
     * Visible: shown itself, and so are all its ancestors (a minimized window is visible).
     */
    private static boolean isVisible(HostWindow window) {
        return window != null && window.visible && (window.parent == null || isVisible(window.parent));
    }

    /**
     * A BOOL answer: the window of the first argument's handle is in the state; false for an
     * unknown handle.
     */
    private static Long is(Object[] args, Predicate<HostWindow> state) {
        HostWindow window = window(arg(args, 0));
        return result(window != null && state.test(window));
    }

    private static String title(HostWindow window) {
        return window == null || window.title == null ? "" : window.title;
    }

    private static void writeRect(com.sun.jna.Pointer memory, int offset, Rectangle r) {
        memory.write(offset, new int[] {r.x, r.y, r.x + r.width, r.y + r.height}, 0, 4);
    }

    private static long handle(HostWindow window) {
        return window == null ? 0 : window.handle;
    }

    /** Defines a user32 function. */
    static void define(String name, NativeFunction function) {
        Host.define("user32", name, function);
    }

    /** An integer, handle or address argument. */
    static long arg(Object[] args, int index) {
        return ((Number) args[index]).longValue();
    }

    /** The memory an address argument points at. */
    static com.sun.jna.Pointer memory(Object[] args, int index) {
        return new com.sun.jna.Pointer(arg(args, index));
    }

    /** A BOOL result. */
    static Long result(boolean value) {
        return value ? 1L : 0L;
    }
}
