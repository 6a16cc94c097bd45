package com.teamdev.jxdesktop.macosx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.Host;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Tasks run on the AppKit thread through the message loop's native view.
 */
public class AwtMacMessageLoopTest {

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.5.8");
    }

    @Test
    public void runsTasksOnAppKitThread() throws Exception {
        final AwtMacMessageLoop loop = new AwtMacMessageLoop();
        final BlockingQueue<String> ran = new ArrayBlockingQueue<String>(4);
        assertFalse(loop.isEventDispatchThread());
        assertFalse(loop.getNSView().isNull());
        loop.invokeLater(new Runnable() {
            public void run() {
                ran.add(Thread.currentThread().getName() + " " + loop.isEventDispatchThread());
            }
        });
        assertEquals("AWT-AppKit true", ran.poll(5, TimeUnit.SECONDS));
        loop.invokeAndWait(new Runnable() {
            public void run() {
                // Called on the AppKit thread, invokeAndWait runs the task inline.
                try {
                    loop.invokeAndWait(new Runnable() {
                        public void run() {
                            ran.add("inner");
                        }
                    });
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                ran.add(Thread.currentThread().getName());
            }
        });
        assertEquals("inner", ran.poll());
        assertEquals("AWT-AppKit", ran.poll());
        loop.dispose();
    }

    @Test(timeout = 10000)
    public void invokeAndWaitHandsOnTheTasksException() throws Exception {
        AwtMacMessageLoop loop = new AwtMacMessageLoop();
        try {
            loop.invokeAndWait(new Runnable() {
                public void run() {
                    throw new IllegalArgumentException("task failed");
                }
            });
            throw new AssertionError("the task's exception");
        } catch (IllegalArgumentException expected) {
            assertEquals("task failed", expected.getMessage());
        }
        loop.dispose();
    }

    @Test
    public void disposedLoopRefusesTasks() throws Exception {
        AwtMacMessageLoop loop = new AwtMacMessageLoop();
        assertFalse(loop.isDisposed());
        loop.dispose();
        loop.dispose();
        assertTrue(loop.isDisposed());
        Runnable task = new Runnable() {
            public void run() {
            }
        };
        try {
            loop.invokeLater(task);
            throw new AssertionError("invokeLater after dispose");
        } catch (IllegalStateException expected) {
        }
        try {
            loop.invokeAndWait(task);
            throw new AssertionError("invokeAndWait after dispose");
        } catch (IllegalStateException expected) {
        }
    }
}
