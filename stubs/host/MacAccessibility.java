/*
 * Part of the host stand-in: the accessibility functions of Mac OS X (HIServices, reached through
 * the ApplicationServices framework) over the desktop model's applications and windows: the
 * system-wide element, application and window elements with their attributes and actions, AXValues
 * of CGPoint and CGSize, and CFEqual/CFHash over the runtime's objects. Not a port of either
 * operating system.
 */
package host;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Accessibility over the desktop model. An element is a runtime object of class AXUIElement whose
 * value is the model's part: the system-wide element, a HostApplication or a HostWindow. Each call
 * makes new element objects; CFEqual tells whether two stand for the same part.
 */
public final class MacAccessibility {

    private static final String LIBRARY = Host.framework("ApplicationServices");
    private static final String SYSTEM_WIDE = "AXSystemWide";
    private static final long SUCCESS = 0;
    private static final long ILLEGAL_ARGUMENT = -25201;
    private static final long ATTRIBUTE_UNSUPPORTED = -25205;
    private static final long ACTION_UNSUPPORTED = -25206;
    private static final long API_DISABLED = -25211;
    private static final long NO_VALUE = -25212;
    /** The AXValue types of CGPoint and CGSize. */
    private static final int CGPOINT = 1;
    private static final int CGSIZE = 2;

    private static volatile boolean enabled;
    private static volatile String changedOn;

    private MacAccessibility() {
    }

    /**
     * Turns the accessibility API ("access for assistive devices") on or off; it is on after
     * Host.runAs. While off, every call that reports an AXError answers kAXErrorAPIDisabled.
     */
    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /**
     * The name of the thread that last set an attribute or performed an action, or null.
     */
    public static String changedOn() {
        return changedOn;
    }

    static synchronized void install() {
        enabled = true;
        changedOn = null;
        ObjC.defineClass("AXUIElement", "NSObject");
        ObjC.defineClass("AXValue", "NSObject");
        Host.define(LIBRARY, "AXAPIEnabled", args -> enabled ? 1L : 0L);
        Host.define(LIBRARY, "AXUIElementCreateSystemWide", args -> element(SYSTEM_WIDE));
        Host.define(LIBRARY, "AXUIElementCreateApplication",
                args -> ObjC.newObject("AXUIElement", Desktop.application((int) ObjC.address(args[0]))));
        checked("AXUIElementCopyAttributeNames", args -> out(args[1], strings(names(model(args[0])))));
        checked("AXUIElementCopyActionNames", args -> out(args[1], strings(actions(model(args[0])))));
        checked("AXUIElementCopyAttributeValue", args -> {
            long value = value(model(args[0]), ObjC.string(args[1]));
            return value < 0 ? value : out(args[2], value);
        });
        checked("AXUIElementCopyAttributeValues", args -> {
            List<Long> values = array(args);
            if (values == null) {
                return ILLEGAL_ARGUMENT;
            }
            int from = Math.min((int) ObjC.address(args[2]), values.size());
            int to = Math.min(from + (int) ObjC.address(args[3]), values.size());
            return out(args[4], ObjC.newObject("NSArray", new ArrayList<Long>(values.subList(from, to))));
        });
        checked("AXUIElementGetAttributeValueCount", args -> {
            List<Long> values = array(args);
            if (values == null) {
                return ILLEGAL_ARGUMENT;
            }
            ObjC.memory(args[2]).setInt(0, values.size());
            return SUCCESS;
        });
        checked("AXUIElementIsAttributeSettable", args -> {
            String name = ObjC.string(args[1]);
            if (!names(model(args[0])).contains(name)) {
                return ATTRIBUTE_UNSUPPORTED;
            }
            ObjC.memory(args[2]).setByte(0, (byte) (settable(model(args[0]), name) ? 1 : 0));
            return SUCCESS;
        });
        checked("AXUIElementSetAttributeValue", args -> set(model(args[0]),
                ObjC.string(args[1]), ObjC.object(ObjC.address(args[2])).value));
        checked("AXUIElementPerformAction", args -> {
            Object model = model(args[0]);
            if (!actions(model).contains(ObjC.string(args[1]))) {
                return ACTION_UNSUPPORTED;
            }
            Desktop.toFront((HostWindow) model);
            changedOn = Thread.currentThread().getName();
            return SUCCESS;
        });
        checked("AXUIElementGetPid", args -> {
            HostApplication application = application(model(args[0]));
            if (application == null) {
                return ILLEGAL_ARGUMENT;
            }
            ObjC.memory(args[1]).setInt(0, application.pid);
            return SUCCESS;
        });
        checked("AXUIElementCopyElementAtPosition", args -> {
            Point at = new Point((int) Math.floor((Double) args[1]), (int) Math.floor((Double) args[2]));
            Object scope = model(args[0]);
            for (HostWindow window : Desktop.topLevelWindows()) {
                boolean inScope = scope == SYSTEM_WIDE || scope == window.application;
                if (inScope && onScreen(window) && window.bounds.contains(at)) {
                    return out(args[3], element(deepest(window, at)));
                }
            }
            return NO_VALUE;
        });
        Host.define(LIBRARY, "AXValueCreate", args -> {
            int type = (int) ObjC.address(args[0]);
            double[] xy = MacGraphics.getCGFloats(ObjC.memory(args[1]), 2);
            double[] value = {type, xy[0], xy[1]};
            return type == CGPOINT || type == CGSIZE ? ObjC.newObject("AXValue", value) : 0L;
        });
        Host.define(LIBRARY, "AXValueGetValue", args -> {
            double[] value = (double[]) ObjC.object(ObjC.address(args[0])).value;
            if (value[0] != ObjC.address(args[1])) {
                return 0L;
            }
            MacGraphics.setCGFloats(ObjC.memory(args[2]), value[1], value[2]);
            return 1L;
        });

        String cf = Host.framework("CoreFoundation");
        Host.define(cf, "CFEqual", args -> Objects.deepEquals(ObjC.object(ObjC.address(args[0])).value,
                ObjC.object(ObjC.address(args[1])).value) ? 1L : 0L);
        Host.define(cf, "CFHash", args ->
                (long) Arrays.deepHashCode(new Object[]{ObjC.object(ObjC.address(args[0])).value}));
    }

    /**
     * Defines a function that reports an AXError: kAXErrorAPIDisabled while accessibility is off.
     */
    private static void checked(String name, NativeFunction function) {
        Host.define(LIBRARY, name, args -> enabled ? function.call(args) : API_DISABLED);
    }

    private static Object model(Object element) {
        return ObjC.object(ObjC.address(element)).value;
    }

    private static long element(Object model) {
        return model == null ? 0L : ObjC.newObject("AXUIElement", model);
    }

    private static long elements(List<?> models) {
        List<Long> list = new ArrayList<Long>();
        for (Object model : models) {
            list.add(element(model));
        }
        return ObjC.newObject("NSArray", list);
    }

    private static long strings(List<String> strings) {
        List<Long> list = new ArrayList<Long>();
        for (String string : strings) {
            list.add(ObjC.newObject("NSString", string));
        }
        return ObjC.newObject("NSArray", list);
    }

    /**
     * Stores a result through the out pointer; kAXErrorSuccess.
     */
    private static long out(Object pointer, long value) {
        ObjC.writeAddress(pointer, value);
        return SUCCESS;
    }

    /**
     * The attributes of the system-wide element, of an application and of a window (only a
     * top-level window has AXMinimized).
     */
    private static List<String> names(Object model) {
        if (model == SYSTEM_WIDE) {
            return Arrays.asList("AXFocusedApplication", "AXChildren", "AXPosition", "AXSize");
        } else if (model instanceof HostApplication) {
            return Arrays.asList("AXTitle", "AXChildren", "AXWindows", "AXFocusedWindow", "AXHidden");
        } else if (model instanceof HostWindow) {
            List<String> names = new ArrayList<String>(
                    Arrays.asList("AXTitle", "AXParent", "AXChildren", "AXPosition", "AXSize"));
            if (((HostWindow) model).parent == null) {
                names.add("AXMinimized");
            }
            return names;
        }
        return Collections.emptyList();
    }

    private static List<String> actions(Object model) {
        boolean topLevel = model instanceof HostWindow && ((HostWindow) model).parent == null;
        return topLevel ? Collections.singletonList("AXRaise") : Collections.<String>emptyList();
    }

    /**
     * The attribute's value (an object's address), or the AXError when the element lacks the
     * attribute or has no value for it.
     */
    private static long value(Object model, String name) {
        if (!names(model).contains(name)) {
            return ATTRIBUTE_UNSUPPORTED;
        }
        HostWindow window = model instanceof HostWindow ? (HostWindow) model : null;
        HostApplication application = model instanceof HostApplication ? (HostApplication) model : null;
        Rectangle bounds = window != null ? window.bounds : Desktop.screen();
        long value;
        if (name.equals("AXTitle")) {
            value = ObjC.newObject("NSString", window != null ? window.title : application.name);
        } else if (name.equals("AXPosition")) {
            value = ObjC.newObject("AXValue", new double[]{CGPOINT, bounds.x, bounds.y});
        } else if (name.equals("AXSize")) {
            value = ObjC.newObject("AXValue", new double[]{CGSIZE, bounds.width, bounds.height});
        } else if (name.equals("AXMinimized")) {
            value = ObjC.newObject("NSNumber", window.minimized);
        } else if (name.equals("AXHidden")) {
            value = ObjC.newObject("NSNumber", application.hidden);
        } else if (name.equals("AXChildren") || name.equals("AXWindows")) {
            value = elements(window != null ? window.children
                    : application != null ? windows(application) : Desktop.applications());
        } else if (name.equals("AXFocusedApplication")) {
            value = element(Desktop.frontApplication());
        } else if (name.equals("AXFocusedWindow")) {
            // The application's front-most window that shows.
            List<HostWindow> windows = windows(application);
            windows.removeIf(w -> !w.isShowing());
            value = element(windows.isEmpty() ? null : windows.get(0));
        } else {
            value = element(window.parent != null ? window.parent : window.application);
        }
        return value == 0 ? NO_VALUE : value;
    }

    /**
     * The values of an array attribute (args: element, attribute), or null.
     */
    @SuppressWarnings("unchecked")
    private static List<Long> array(Object[] args) {
        long value = value(model(args[0]), ObjC.string(args[1]));
        Object array = value < 0 ? null : ObjC.object(value).value;
        return array instanceof List ? (List<Long>) array : null;
    }

    /**
     * The application's top-level windows that are ordered in, front first.
     */
    private static List<HostWindow> windows(HostApplication application) {
        List<HostWindow> windows = new ArrayList<HostWindow>();
        for (HostWindow window : Desktop.topLevelWindows()) {
            if (window.application == application && window.visible) {
                windows.add(window);
            }
        }
        return windows;
    }

    private static boolean settable(Object model, String name) {
        return model instanceof HostWindow && ((HostWindow) model).settable.contains(name);
    }

    /**
     * Sets a window's position or size from an AXValue of the matching type.
     */
    private static long set(Object model, String name, Object value) {
        if (!settable(model, name)) {
            return ATTRIBUTE_UNSUPPORTED;
        }
        double[] v = value instanceof double[] ? (double[]) value : new double[1];
        Rectangle bounds = ((HostWindow) model).bounds;
        synchronized (Desktop.class) {
            if (name.equals("AXPosition") && v[0] == CGPOINT) {
                bounds.setLocation((int) v[1], (int) v[2]);
            } else if (name.equals("AXSize") && v[0] == CGSIZE) {
                bounds.setSize((int) v[1], (int) v[2]);
            } else {
                return ILLEGAL_ARGUMENT;
            }
        }
        changedOn = Thread.currentThread().getName();
        return SUCCESS;
    }

    private static HostApplication application(Object model) {
        if (model instanceof HostWindow) {
            HostWindow window = (HostWindow) model;
            while (window.parent != null) {
                window = window.parent;
            }
            return window.application;
        }
        return model instanceof HostApplication ? (HostApplication) model : null;
    }

    /**
     * A top-level window shows when it is not minimized and its application is not hidden.
     */
    private static boolean onScreen(HostWindow window) {
        return window.isShowing() && window.application != null;
    }

    /**
     * The innermost showing child of the window at the point.
     */
    private static HostWindow deepest(HostWindow window, Point at) {
        for (HostWindow child : window.children) {
            if (child.isShowing() && child.bounds.contains(at)) {
                return deepest(child, at);
            }
        }
        return window;
    }
}
