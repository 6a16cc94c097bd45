/*
 * Exercises the Carbon Event Manager wrapper against the model's event queue, targets and
 * handlers. The first test queues a key press and release and receives the release by class and
 * kind. It then reads the release's key-code parameter, sends it through two stacked application
 * handlers, and finally drains the remaining press and checks the timeout error. The second test
 * runs the application event loop on its own thread, and checks that a mouse press reaches an
 * application handler on that thread and a monitor handler on AWT-AppKit. Failures come back as a
 * CarbonEventException holding an OSStatus, which expectFailure compares.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.teamdev.jxdesktop.macosx.carbon.CarbonEventConstants.KeyboardEvents;
import com.teamdev.jxdesktop.macosx.carbon.CarbonEventConstants.MouseEvents;
import com.teamdev.jxdesktop.macosx.util.MacOSKeyCodes;
import host.Host;
import host.MacCarbonEvents;
import host.MacInput;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The Carbon Event Manager calls over the stand-in's event queue, targets and handlers.
 */
public class CarbonEventManagerTest {

    private final CarbonEventManager manager = CarbonEventManager.getInstance();

    /** Records its calls and handles the event, after calling the next handler if asked to. */
    private static class Recorder extends EventHandlerProc {
        private final Collection<String> calls;
        private final String name;
        private final boolean callsNext;

        Recorder(Collection<String> calls, String name, boolean callsNext) {
            this.calls = calls;
            this.name = name;
            this.callsNext = callsNext;
        }

        /**
         * Records the name with the current thread's name, so a test can check which thread a
         * target calls handlers on.
         */
        public void callback() {
            calls.add(name + " " + Thread.currentThread().getName());
            if (callsNext) {
                // Calling next before returning makes a handler installed earlier run inside this
                // one, after this one's record.
                CarbonEventManager.getInstance().callNextEventHandler(handlerCallRef, eventRef);
            }
            // Zero, the no-error status, marks the event as handled.
            returnValue.setValue(0);
        }
    }

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.5.8");
    }

    /**
     * Builds a one-entry type list, which is why every install and receive here passes a count of
     * 1.
     */
    private static EventTypeSpec[] types(String eventClass, int kind) {
        return new EventTypeSpec[] {new EventTypeSpec(eventClass, kind)};
    }

    /**
     * A call that returns throws the AssertionError inside the try; it is not a
     * CarbonEventException, so it is not caught and the test fails. A different status also fails,
     * through the assertEquals.
     */
    private static void expectFailure(OSStatus status, Runnable call) {
        try {
            call.run();
            throw new AssertionError("no CarbonEventException");
        } catch (CarbonEventException e) {
            assertEquals(status, e.getResult());
        }
    }

    @Test
    public void queuedEventsAreReceivedInspectedAndSent() {
        MacInput.pressKey(MacOSKeyCodes.VK_Q, 'q');
        MacInput.releaseKey(MacOSKeyCodes.VK_Q, 'q');
        // Receives only key-up events, waiting up to one second; true takes the event off the
        // queue, so the earlier key-down stays queued for the end of the test.
        final EventRef up =
                manager.receiveNextEvent(1, types("keyb", KeyboardEvents.KeyUp), new EventTimeout(1), true);
        // The class is expected to equal the four characters 'k', 'e', 'y', 'b' packed into one
        // integer.
        assertEquals(EventTypeSpec.createInteger('k', 'e', 'y', 'b'), manager.getEventClass(up));
        assertEquals(KeyboardEvents.KeyUp, manager.getEventKind(up));
        UInt32 code = new UInt32();
        // Reads the 'kcod' parameter as type 'magn' into a 4-byte UInt32; it must hold the key
        // code that was pressed.
        manager.getEventParameter(up, CarbonEventConstants.toHex("kcod"), CarbonEventConstants.toHex("magn"),
                new UInt32(), 4, new UInt32(), new Pointer(code));
        assertEquals(MacOSKeyCodes.VK_Q, code.getValue());
        // A key event has no 'mloc' parameter, so reading it fails with PARAMETER_NOT_FOUND_ERROR.
        expectFailure(OSStatus.PARAMETER_NOT_FOUND_ERROR, new Runnable() {
            public void run() {
                manager.getEventParameter(up, CarbonEventConstants.toHex("mloc"), AppleEventsRegistry.typeQDPoint,
                        new UInt32(), 4, new UInt32(), new Pointer(new UInt32()));
            }
        });

        // The last installed handler is called first and calls the next one.
        Collection<String> calls = new LinkedBlockingQueue<String>();
        // Sending runs handlers on the caller's thread, so both records are expected to carry the
        // test thread's name.
        String thread = " " + Thread.currentThread().getName();
        EventHandlerRef first = manager.installEventHandler(manager.getApplicationEventTarget(),
                new Recorder(calls, "first", false), 1, types("keyb", KeyboardEvents.KeyDown), null);
        EventHandlerRef second = manager.installApplicationEventHandler(new Recorder(calls, "second", true), 1,
                types("keyb", KeyboardEvents.KeyUp), null);
        // Adding key-up to first makes both handlers match the event, so second's call to the next
        // handler reaches first.
        manager.addEventTypesToHandler(first, 1, types("keyb", KeyboardEvents.KeyUp));
        manager.sendEventToEventTarget(up, manager.getApplicationEventTarget());
        assertEquals(Arrays.asList("second" + thread, "first" + thread), Arrays.asList(calls.toArray()));
        manager.removeEventHandler(first);
        manager.removeEventHandler(second);
        // With both handlers removed, nothing handles the event, which gives NOT_HANDLED_ERROR.
        expectFailure(OSStatus.NOT_HANDLED_ERROR, new Runnable() {
            public void run() {
                manager.sendEventToEventTarget(up, manager.getApplicationEventTarget());
            }
        });
        manager.releaseEvent(up);

        // Null types with a count of 0 accept any event, and a zero timeout returns the pending
        // key-down at once.
        EventRef down = manager.receiveNextEvent(0, null, new EventTimeout(0), true);
        assertEquals(KeyboardEvents.KeyDown, manager.getEventKind(down));
        manager.releaseEvent(down);
        // The queue is now empty, so waiting 0.05 seconds ends in LOOP_TIME_OUT_ERROR.
        expectFailure(OSStatus.LOOP_TIME_OUT_ERROR, new Runnable() {
            public void run() {
                manager.receiveNextEvent(0, null, new EventTimeout(0.05), true);
            }
        });
    }

    @Test
    public void loopSendsToApplicationAndMonitorGetsInputOnAppKit() throws Exception {
        BlockingQueue<String> calls = new LinkedBlockingQueue<String>();
        manager.installApplicationEventHandler(new Recorder(calls, "application", false), 1,
                types("mous", MouseEvents.MouseDown), null);
        manager.installEventHandler(manager.getEventMonitorTarget(), new Recorder(calls, "monitor", false), 1,
                types("mous", MouseEvents.MouseDown), null);
        // The dispatcher target must be an object distinct from the application target.
        assertFalse(manager.getEventDispatcherTarget().equals(manager.getApplicationEventTarget()));
        // runApplicationEventLoop blocks, so it runs on a thread named loop; the application
        // handler's record must show that name.
        Thread loop = new Thread("loop") {
            public void run() {
                manager.runApplicationEventLoop();
            }
        };
        loop.start();
        MacInput.pressButton(1);
        // A set, because the two handlers run on different threads and may record in either order.
        HashSet<String> got = new HashSet<String>();
        got.add(calls.poll(5, TimeUnit.SECONDS));
        got.add(calls.poll(5, TimeUnit.SECONDS));
        assertEquals(new HashSet<String>(Arrays.asList("application loop", "monitor AWT-AppKit")), got);
        // Ends the loop so the thread exits within the five-second join.
        MacCarbonEvents.quitApplicationEventLoop();
        loop.join(5000);
        assertFalse(loop.isAlive());
    }
}
