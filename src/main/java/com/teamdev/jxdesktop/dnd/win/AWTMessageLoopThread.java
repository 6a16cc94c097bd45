package com.teamdev.jxdesktop.dnd.win;

import com.jniwrapper.win32.automation.OleMessageLoop;
import com.jniwrapper.win32.ui.WindowMessage;
import com.jniwrapper.win32.ui.WindowMessageListener;
import com.jniwrapper.win32.ui.WindowProc;
import com.jniwrapper.win32.ui.Wnd;

import java.awt.Dimension;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;

import javax.swing.JWindow;

/**
 * Runs queued actions on the AWT-Windows thread by hooking the window procedure of a hidden window
 * and draining the queue as messages arrive.
 */
class AWTMessageLoopThread extends OleMessageLoop {
  private static final int WM_USER = 0x0400;

  private Window window;
  private Wnd wnd;
  private WindowProc wndProc;

  private final LinkedList<ThreadAction> actions = new LinkedList<ThreadAction>();

  public AWTMessageLoopThread() {
    super();

    // Showing the window once makes AWT create its native peer, so Wnd has a real handle to wrap.
    // It is hidden again right after.
    window = new JWindow();
    window.setSize(new Dimension(0, 0));
    window.setVisible(true);
    wnd = new Wnd(window);
    wndProc = new WindowProc(wnd);
    window.setVisible(false);

    // Queued actions are executed on the window's thread whenever a message arrives
    wndProc.addMessageListener(new WindowMessageListener() {
      // Runs at most one queued action per message and returns false, so the message still gets
      // its normal handling. The notifyAll wakes the callers blocked in doInvokeAndWait.
      public boolean canHandle(WindowMessage message, boolean unicode) {
        synchronized (actions) {
          if(!actions.isEmpty()) {
            (actions.poll()).run();
            actions.notifyAll();
          }
        }
        return false;
      }

      public int handle(WindowMessage message) {
        return 0;
      }
    });
  }

  public void doStart() {
    wndProc.substitute();
  }

  public void doStop() {
    wnd = null;
    if(wndProc != null) {
      wndProc.restoreNative();
      wndProc.dispose();
      wndProc = null;
    }
    window.dispose();
    window = null;
  }

  public boolean isStarted() {
    return true;
  }

  public boolean isDispatchThread() {
    return Thread.currentThread().getName().startsWith("AWT-Windows");
  }

  public void doInvokeAndWait(Runnable runnable) throws InterruptedException, InvocationTargetException {
    boolean dispatchThread = isDispatchThread();
    ThreadAction action = new ThreadAction(runnable);
    if(dispatchThread) {
      action.run();
      Exception exception = action.getException();
      if(exception != null) {
        throw new InvocationTargetException(exception);
      }
    } else {
      // Posting WM_USER makes a message reach the window so an action runs; it is posted again
      // until this action has run, as actions queued before it run first. wait releases the
      // monitor so canHandle can take it.
      synchronized (actions) {
        actions.add(action);
        while (actions.contains(action)) {
          wnd.postMessage(WM_USER, 0L, 0L);
          actions.wait();
        }

        Exception exception = action.getException();
        if(exception != null) {
          throw new InvocationTargetException(exception);
        }
      }

    }
  }

  /**
   * Nothing is posted here, so the action runs only when some later message reaches the window.
   */
  public void doInvokeLater(Runnable runnable) {
    synchronized (actions) {
      actions.add(new ThreadAction(runnable));
    }
  }

  /**
   * Keeps any Exception from the runnable for the caller to rethrow; Errors are not caught.
   */
  private static class ThreadAction implements Runnable {
    private Runnable runnable;
    private Exception exception;
    private long executionTime;

    public ThreadAction(Runnable runnable) {
      if(runnable == null) {
        throw new IllegalArgumentException();
      }

      this.runnable = runnable;
    }

    public void run() {
      try {
        long startTime = System.currentTimeMillis();
        try {
          runnable.run();
        } finally {
          executionTime = System.currentTimeMillis() - startTime;
        }
      } catch (Exception e) {
        exception = e;
      }
    }

    public long getExecutionTime() {
      return executionTime;
    }

    public Exception getException() {
      return exception;
    }
  }
}
