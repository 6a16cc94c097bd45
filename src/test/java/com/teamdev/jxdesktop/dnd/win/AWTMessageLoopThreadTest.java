/*
 * Checks that the message-loop thread runs posted actions in order. An action queued with
 * doInvokeLater before a doInvokeAndWait call has already run when doInvokeAndWait returns, and
 * the waited action runs on the thread named AWT-Windows. The loop is started before anything is
 * posted and stopped at the end.
 */
package com.teamdev.jxdesktop.dnd.win;

import static org.junit.Assert.assertEquals;

import host.Host;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Actions run on the "AWT-Windows" thread through the messages of a hidden window, on Windows 10.
 */
public class AWTMessageLoopThreadTest {

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Windows 10", "10.0");
    }

    @Test
    public void invokeAndWaitReturnsOnceItsOwnActionHasRun() throws Exception {
        // Copy-on-write, since the actions add from the loop thread while the test thread builds
        // and compares the list.
        final List<String> ran = new CopyOnWriteArrayList<String>();
        AWTMessageLoopThread loop = new AWTMessageLoopThread();
        loop.doStart();
        loop.doInvokeLater(new Runnable() {
            public void run() {
                ran.add("queued before");
            }
        });
        loop.doInvokeAndWait(new Runnable() {
            public void run() {
                ran.add(Thread.currentThread().getName());
            }
        });
        assertEquals(Arrays.asList("queued before", "AWT-Windows"), ran);
        loop.doStop();
    }
}
