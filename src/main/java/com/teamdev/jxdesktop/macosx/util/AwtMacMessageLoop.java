package com.teamdev.jxdesktop.macosx.util;

import com.apple.eawt.CocoaComponent;
import com.jniwrapper.Function;
import com.jniwrapper.Library;
import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.nsview.NSView;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Message loop for AppKit thread.
 */
public class AwtMacMessageLoop {
    private final JFrame frame;
    private final MessageLoopView view;

    /**
     * Showing the undecorated frame triggers addNotify on the view, which creates the native view
     * and sends SET_OWNER. Until then, invokeLater and the other calls would throw.
     */
    public AwtMacMessageLoop() {
        frame = new JFrame();
        view = new MessageLoopView();
        frame.getContentPane().add(view);
        frame.setUndecorated(true);
        frame.setVisible(true);
    }

    /**
     * Adds the specified runnable to the queue of runnables to process next in
     * CocoaNativeThread. Please notice that this method execution can be
     * deffered.
     *
     * @param runnable runnable to process in AppKit
     * @throws IllegalStateException when dispose method was already called
     */
    public void invokeLater(Runnable runnable) {
        if (view.isDisplayable()) {
            view.invokeInAppKitThreadLater(runnable);
        } else {
            throw new IllegalStateException("Message loop is already disposed");
        }
    }

    /**
     * Synchronously adds given runnable to the queue of runnables in
     * CocoaNativeThread and waits until it will be executed.
     *
     * @param runnable runnable to process in AppKit
     * @throws IllegalStateException    if CocoaComponent that binds this utils is
     *                                  not initialized or released already
     * @throws InterruptedException     if the waiting thread is interrupted
     */
    public void invokeAndWait(Runnable runnable) throws InterruptedException {
        if (view.isDisplayable()) {
            view.invokeInAppKitThreadAndWait(runnable);
        } else {
            throw new IllegalStateException("Message loop is already disposed");
        }
    }

    /**
     * Returns whether we're in AppKit thread.
     *
     * @throws IllegalStateException when dispose method was already called
     * @return true whether we in AppKit thread, false otherwise
     */
    public boolean isEventDispatchThread() {
        if (view.isDisplayable()) {
            return view.isEventDispatchThread();
        } else {
            throw new IllegalStateException("Message loop is already disposed");
        }
    }

    /**
     * Disposes message loop and release native resources. Can be called several
     * times.
     */
    public void dispose() {
        // The guard makes repeated calls harmless. After disposal the view is not displayable, so
        // the invoke methods throw IllegalStateException.
        if (frame.isDisplayable()) {
            frame.dispose();
        }
    }

    /**
     * Returns whether this {@link AwtMacMessageLoop} was disposed via
     * {@link AwtMacMessageLoop#dispose()}.
     *
     * @return true if this {@link AwtMacMessageLoop} was disposed, false
     *         otherwise
     */
    public boolean isDisposed() {
        // Disposal is tracked only through frame displayability, with no separate flag.
        return !frame.isDisplayable();
    }

    /**
     * Returns NSView to which we bind.
     *
     * @return NSView to which we bind
     */
    public NSView getNSView() {
        return new NSView(view.getViewHandle());
    }

    /**
     * Hidden Cocoa view used only to run runnables on the AppKit thread.
     */
    protected static class MessageLoopView extends CocoaComponent {

        public final static int SET_OWNER = 1;
        public final static int PERFORM_CALLBACK = 2;

        private final Function function;
        private final Pointer.Void viewHandle;

        private MessageLoopView() {
            viewHandle = new Pointer.Void();
            // The native view is created by this jniwrap function, which fills viewHandle.
            function = new Library("jniwrap").getFunction("createMessageLoopView");
        }

        /**
         * The int form narrows the native address. createNSViewLong keeps the full 64-bit value.
         */
        public int createNSView() {
            return (int) createNSViewLong();
        }

        public long createNSViewLong() {
            function.invoke(viewHandle);
            return viewHandle.getValue();
        }

        /**
         * {@inheritDoc}
         */
        protected void callback(Runnable runnable) {
            // Null runnables are ignored.
            if (runnable != null) {
                runnable.run();
            }
        }

        /**
         * Messages can be sent only when the view is inside a window and the native view already
         * exists.
         */
        private boolean isInitialized() {
            final boolean hasParent =
                SwingUtilities.getWindowAncestor(this) != null;
            final boolean hasViewHandle = !viewHandle.isNull();
            return hasParent && hasViewHandle;
        }

        public void addNotify() {
            // super.addNotify() runs first so the native peer exists before SET_OWNER is sent.
            super.addNotify();
            sendMessage(SET_OWNER, this);
        }

        public Pointer.Void getViewHandle() {
            return viewHandle;
        }

        public void invokeInAppKitThreadLater(Runnable runnable) {
            if (isInitialized()) {
                sendMessage(PERFORM_CALLBACK, runnable);
            } else {
                throw new IllegalStateException(
                    "CocoaComponent should be added to window hierarchy to send events.");
            }
        }

        public void invokeInAppKitThreadAndWait(Runnable runnable)
            throws InterruptedException {
            // On the AppKit thread the runnable runs inline, because queuing and then waiting
            // would block the very thread that must run it.
            if (isEventDispatchThread()) {
                runnable.run();
                return;
            }

            final boolean[] returned = new boolean[]{false};
            final RuntimeException[] thrown = new RuntimeException[1];
            final Object _monitor = new Object();

            // A runtime exception from the runnable is handed to the waiting caller, as it is
            // when the runnable runs inline.
            final Runnable callback = new Runnable() {
                public void run() {
                    synchronized (_monitor) {
                        try {
                            runnable.run();
                        } catch (RuntimeException e) {
                            thrown[0] = e;
                        } finally {
                            returned[0] = true;
                            _monitor.notify();
                        }
                    }
                }
            };

            // The lock is held while queuing, so the callback cannot set the flag and notify
            // before this thread waits. The loop re-checks the flag after each wake-up or 100 ms
            // timeout.
            synchronized (_monitor) {
                invokeInAppKitThreadLater(callback);
                while (!returned[0]) {
                    // todo: specify desired delay value
                    _monitor.wait(100);
                }
            }
            if (thrown[0] != null) {
                throw thrown[0];
            }
        }

        /**
         * All sizes are zero so the host view takes no layout space in the frame.
         */
        public Dimension getMaximumSize() {
            return new Dimension(0, 0);
        }

        public Dimension getMinimumSize() {
            return new Dimension(0, 0);
        }

        public Dimension getPreferredSize() {
            return new Dimension(0, 0);
        }

        /**
         * The AppKit thread is recognised only by its name, "AWT-AppKit".
         */
        public boolean isEventDispatchThread() {
            return Thread.currentThread().getName().equals("AWT-AppKit");
        }
    }
}
