/*
 * Stand-in for the native-call library's MessageLoopThread (com.jniwrapper.win32), written from
 * the project's callers.
 */
package com.jniwrapper.win32;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A thread of its own that runs the actions handed to it, one after another.
 */
public class MessageLoopThread {

    private final String name;
    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
    private Thread thread;

    protected MessageLoopThread(String name) {
        this.name = name;
    }

    /**
     * Runs on the loop's thread before the first action.
     */
    protected void onStart() {
    }

    public synchronized void doStart() {
        if (thread != null) {
            return;
        }
        thread = new Thread(new Runnable() {
            public void run() {
                onStart();
                try {
                    while (true) {
                        queue.take().run();
                    }
                } catch (InterruptedException e) {
                    // doStop ends the loop.
                }
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void doStop() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    public synchronized boolean isStarted() {
        return thread != null;
    }

    public synchronized boolean isDispatchThread() {
        return Thread.currentThread() == thread;
    }

    /**
     * Runs the action on the loop's thread (at once when called there) and waits for it; what it
     * throws comes back wrapped in an InvocationTargetException.
     */
    public void doInvokeAndWait(Runnable runnable) throws InterruptedException, InvocationTargetException {
        FutureTask<Object> task = new FutureTask<Object>(runnable, null);
        if (isDispatchThread()) {
            task.run();
        } else {
            queue.add(task);
        }
        try {
            task.get();
        } catch (ExecutionException e) {
            throw new InvocationTargetException(e.getCause());
        }
    }

    public void doInvokeLater(Runnable runnable) {
        queue.add(runnable);
    }
}
