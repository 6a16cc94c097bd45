/*
 * Part of the host stand-in: the Carbon Event Manager of Mac OS X. Events with their parameters,
 * the event monitor, dispatcher and application targets with their handlers, and the event queue
 * that the model's keyboard and mouse (MacInput) post to. Not a port of either operating system.
 */
package host;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Carbon events, targets, handlers and the event queue.
 */
public final class MacCarbonEvents {

    private static final long PARAM_ERR = -50;
    private static final long COERCION_FAILED = -1700;
    private static final long PARAMETER_NOT_FOUND = -9870;
    private static final long NOT_HANDLED = -9874;
    private static final long TIMED_OUT = -9875;
    /** The type '****', which takes a parameter of any type. */
    private static final int ANY_TYPE = 0x2a2a2a2a;

    /** Something that native code holds by address: its address is that of memory of its own. */
    private static class Ref {
        private final Memory memory = new Memory(1);

        long address() {
            return Pointer.nativeValue(memory);
        }
    }

    private static final class Target extends Ref {
        /** The installed handlers, the last installed first: the order they are called in. */
        final List<Handler> handlers = new ArrayList<Handler>();
    }

    private static final class Handler extends Ref {
        final long proc;
        final long userData;
        final Set<Long> types = new HashSet<Long>();

        Handler(long proc, long userData) {
            this.proc = proc;
            this.userData = userData;
        }
    }

    private static final class Event extends Ref {
        final int eventClass;
        final int kind;
        /** Parameters by name: {Integer type, byte[] data}. */
        final Map<Integer, Object[]> parameters = new HashMap<Integer, Object[]>();
        int references = 1;

        Event(int eventClass, int kind) {
            this.eventClass = eventClass;
            this.kind = kind;
        }

        long type() {
            return ((long) eventClass << 32) | (kind & 0xffffffffL);
        }
    }

    /** A handler's place in a dispatch: CallNextEventHandler goes on from there. */
    private static final class Call extends Ref {
        final List<Handler> handlers;
        final int next;

        Call(List<Handler> handlers, int next) {
            this.handlers = handlers;
            this.next = next;
        }
    }

    private static final Map<Long, Ref> REFS = new HashMap<Long, Ref>();
    private static final LinkedList<Event> QUEUE = new LinkedList<Event>();
    private static Target monitor;
    private static Target dispatcher;
    private static Target application;
    private static boolean quit;

    private MacCarbonEvents() {
    }

    /**
     * The number of handlers installed on the event monitor target.
     */
    public static synchronized int monitorHandlers() {
        return monitor.handlers.size();
    }

    /**
     * Makes RunApplicationEventLoop return, as Carbon's QuitApplicationEventLoop does.
     */
    public static synchronized void quitApplicationEventLoop() {
        quit = true;
        MacCarbonEvents.class.notifyAll();
    }

    /**
     * The four-character code as a number.
     */
    static int code(String fourCharCode) {
        int code = 0;
        for (char c : fourCharCode.toCharArray()) {
            code = (code << 8) | (c & 0xff);
        }
        return code;
    }

    /**
     * Posts an input event to the event queue and hands it to the event monitor target's handlers
     * on the AppKit thread. The parameters come in threes: name, type, data.
     */
    static void post(String eventClass, int kind, Object... parameters) {
        final Event event = new Event(code(eventClass), kind);
        for (int i = 0; i < parameters.length; i += 3) {
            event.parameters.put(code((String) parameters[i]),
                    new Object[] {code((String) parameters[i + 1]), parameters[i + 2]});
        }
        synchronized (MacCarbonEvents.class) {
            add(event);
            event.references++;
            QUEUE.add(event);
            MacCarbonEvents.class.notifyAll();
        }
        final Target target = monitor;
        MacAppKit.invokeLater(() -> {
            try {
                send(event, target);
            } finally {
                release(event);
            }
        });
    }

    /**
     * Defines the functions over new targets and an empty queue.
     */
    static synchronized void install() {
        REFS.clear();
        QUEUE.clear();
        quit = false;
        monitor = add(new Target());
        dispatcher = add(new Target());
        application = add(new Target());
        String carbon = Host.framework("Carbon");
        Host.define(carbon, "GetEventMonitorTarget", args -> monitor.address());
        Host.define(carbon, "GetEventDispatcherTarget", args -> dispatcher.address());
        Host.define(carbon, "GetApplicationEventTarget", args -> application.address());
        Host.define(carbon, "InstallEventHandler", args -> {
            synchronized (MacCarbonEvents.class) {
                Target target = ref(args[0], Target.class);
                if (target == null) {
                    return PARAM_ERR;
                }
                Handler handler = add(new Handler(ObjC.address(args[1]), ObjC.address(args[4])));
                handler.types.addAll(types(args[2], args[3]));
                target.handlers.add(0, handler);
                ObjC.writeAddress(args[5], handler.address());
                return 0L;
            }
        });
        Host.define(carbon, "RemoveEventHandler", args -> {
            synchronized (MacCarbonEvents.class) {
                Handler handler = ref(args[0], Handler.class);
                if (handler == null) {
                    return PARAM_ERR;
                }
                REFS.remove(handler.address());
                for (Target target : new Target[] {monitor, dispatcher, application}) {
                    target.handlers.remove(handler);
                }
                return 0L;
            }
        });
        Host.define(carbon, "AddEventTypesToHandler", args -> {
            synchronized (MacCarbonEvents.class) {
                Handler handler = ref(args[0], Handler.class);
                if (handler == null) {
                    return PARAM_ERR;
                }
                handler.types.addAll(types(args[1], args[2]));
                return 0L;
            }
        });
        Host.define(carbon, "CallNextEventHandler", args -> {
            Call call = ref(args[0], Call.class);
            Event event = ref(args[1], Event.class);
            return call == null || event == null ? PARAM_ERR : dispatch(event, call.handlers, call.next);
        });
        Host.define(carbon, "GetEventClass", args -> {
            Event event = ref(args[0], Event.class);
            return event == null ? 0L : event.eventClass & 0xffffffffL;
        });
        Host.define(carbon, "GetEventKind", args -> {
            Event event = ref(args[0], Event.class);
            return event == null ? 0L : event.kind & 0xffffffffL;
        });
        Host.define(carbon, "GetEventParameter", MacCarbonEvents::getEventParameter);
        Host.define(carbon, "ReceiveNextEvent", MacCarbonEvents::receiveNextEvent);
        Host.define(carbon, "SendEventToEventTarget", args -> {
            Event event = ref(args[0], Event.class);
            Target target = ref(args[1], Target.class);
            return event == null || target == null ? PARAM_ERR : send(event, target);
        });
        Host.define(carbon, "ReleaseEvent", args -> {
            Event event = ref(args[0], Event.class);
            if (event != null) {
                release(event);
            }
            return null;
        });
        Host.define(carbon, "RunApplicationEventLoop", args -> {
            // Each queued event goes to the dispatcher target, until the loop is quit.
            for (Event event = next(); event != null; event = next()) {
                try {
                    send(event, dispatcher);
                } finally {
                    release(event);
                }
            }
            return null;
        });
    }

    private static Object getEventParameter(Object[] args) {
        Event event = ref(args[0], Event.class);
        if (event == null) {
            return PARAM_ERR;
        }
        Object[] parameter = event.parameters.get((int) ObjC.address(args[1]));
        if (parameter == null) {
            return PARAMETER_NOT_FOUND;
        }
        int type = (Integer) parameter[0];
        byte[] data = (byte[]) parameter[1];
        if (type != (int) ObjC.address(args[2]) && (int) ObjC.address(args[2]) != ANY_TYPE) {
            return COERCION_FAILED;
        }
        if (ObjC.address(args[3]) != 0) {
            ObjC.memory(args[3]).setInt(0, type);
        }
        if (ObjC.address(args[5]) != 0) {
            ObjC.memory(args[5]).setInt(0, data.length);
        }
        ObjC.memory(args[6]).write(0, data, 0, Math.min(data.length, (int) ObjC.address(args[4])));
        return 0L;
    }

    /**
     * Waits, up to the timeout in seconds (forever when negative), for a queued event of the listed
     * types (of any type for none); takes it off the queue when asked to pull it.
     */
    private static synchronized Object receiveNextEvent(Object[] args) {
        Set<Long> types = types(args[0], args[1]);
        double timeout = (Double) args[2];
        long deadline = timeout < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + (long) (timeout * 1000);
        while (true) {
            for (Event event : QUEUE) {
                if (types.isEmpty() || types.contains(event.type())) {
                    if (ObjC.address(args[3]) != 0) {
                        QUEUE.remove(event);
                    }
                    ObjC.writeAddress(args[4], event.address());
                    return 0L;
                }
            }
            long wait = deadline - System.currentTimeMillis();
            if (wait <= 0) {
                return TIMED_OUT;
            }
            await(wait);
        }
    }

    /**
     * Takes the next event off the queue, waiting for one; null once the loop is quit.
     */
    private static synchronized Event next() {
        while (QUEUE.isEmpty() && !quit) {
            await(0);
        }
        if (quit) {
            quit = false;
            return null;
        }
        return QUEUE.removeFirst();
    }

    private static void await(long millis) {
        try {
            MacCarbonEvents.class.wait(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the event to the target's handlers; what the dispatcher's handlers leave unhandled goes
     * on to the application target.
     */
    private static long send(Event event, Target target) {
        long result = dispatch(event, handlers(target), 0);
        return result == NOT_HANDLED && target == dispatcher ? dispatch(event, handlers(application), 0) : result;
    }

    private static synchronized List<Handler> handlers(Target target) {
        return new ArrayList<Handler>(target.handlers);
    }

    /**
     * Calls the handlers from the given one on that take the event, until one handles it.
     */
    private static long dispatch(Event event, List<Handler> handlers, int from) {
        for (int i = from; i < handlers.size(); i++) {
            Handler handler = handlers.get(i);
            if (takes(handler, event)) {
                Call call = add(new Call(handlers, i + 1));
                try {
                    Object result = Host.callback(handler.proc, call.address(), event.address(), handler.userData);
                    if (((Number) result).intValue() != NOT_HANDLED) {
                        return ((Number) result).intValue();
                    }
                } finally {
                    synchronized (MacCarbonEvents.class) {
                        REFS.remove(call.address());
                    }
                }
            }
        }
        return NOT_HANDLED;
    }

    /**
     * True when the handler is still installed and takes the event's type.
     */
    private static synchronized boolean takes(Handler handler, Event event) {
        return REFS.containsKey(handler.address()) && handler.types.contains(event.type());
    }

    private static synchronized void release(Event event) {
        if (--event.references == 0) {
            REFS.remove(event.address());
        }
    }

    private static synchronized <T extends Ref> T add(T ref) {
        REFS.put(ref.address(), ref);
        return ref;
    }

    private static synchronized <T extends Ref> T ref(Object address, Class<T> type) {
        Ref ref = REFS.get(ObjC.address(address));
        return type.isInstance(ref) ? type.cast(ref) : null;
    }

    /**
     * The event types of an EventTypeSpec array: {UInt32 class, UInt32 kind} each.
     */
    private static Set<Long> types(Object count, Object list) {
        Set<Long> types = new HashSet<Long>();
        for (int i = 0; ObjC.address(list) != 0 && i < ObjC.address(count); i++) {
            Pointer spec = ObjC.memory(list).share(8L * i);
            types.add(((long) spec.getInt(0) << 32) | (spec.getInt(4) & 0xffffffffL));
        }
        return types;
    }
}
