/*
 * Puts a list of file descriptors on the Windows clipboard or drags them out through OLE. Both
 * paths wrap the same descriptors in a fresh data object. setClipboard hands that object to
 * OleSetClipboard on the OLE message loop thread and waits. startDragDrop starts a new thread that
 * initializes OLE, attaches its input to the thread ID learned from the static message loop
 * thread, optionally attaches the image set by setDnDImage as the drag image, and blocks in
 * DoDragDrop. The drag result is then mapped onto the completion callback, and any exception is
 * reported through onError.
 */
package com.teamdev.jxdesktop.dnd.win;

import com.jniwrapper.Function;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.MessageLoopThread;
import com.jniwrapper.win32.automation.OleMessageLoop;
import com.jniwrapper.win32.com.ComException;
import com.jniwrapper.win32.gdi.Bitmap;
import com.jniwrapper.win32.gdi.ColorRef;
import com.jniwrapper.win32.gdi.DIBitmap;
import com.jniwrapper.win32.ole.OleFunctions;
import com.jniwrapper.win32.ole.impl.IDataObjectImpl;
import com.jniwrapper.win32.ole.impl.IDropSourceImpl;
import com.jniwrapper.win32.ole.types.DropEffect;
import com.jniwrapper.win32.system.Kernel32;
import com.jniwrapper.win32.ui.User32;
import com.teamdev.jxdesktop.dnd.DnDCompletionCallback;
import com.teamdev.jxdesktop.dnd.DnDCompletionEvent;
import com.teamdev.jxdesktop.dnd.DragDropSource;
import com.teamdev.jxdesktop.dnd.SourceFileDescriptor;

import java.awt.Color;
import java.awt.Image;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The implementation of the DragDropSource for Windows platform
 */
class DragDropSourceImpl extends DragDropSource {
    private static final Logger log = Logger.getLogger(DragDropSourceImpl.class.getSimpleName());

    /**
     * Success code DoDragDrop returns when the data was dropped; it selects the branch that reads
     * the performed effect.
     */
    private static final int DRAGDROP_S_DROP = 0x00040100;

    /**
     * Success code DoDragDrop returns when the user cancelled; it is reported as a cancel with
     * effect 0.
     */
    private static final int DRAGDROP_S_CANCEL = 0x00040101;

    /**
     * Both OLE entry points are looked up once, in the constructor, and reused for every call on
     * this instance.
     */
    private final Function oleSetClipboard;
    private final Function doDragDrop;

    /**
     * The same list is also passed to the superclass, and a new data object is built from it for
     * each clipboard call and each drag.
     */
    private final List<SourceFileDescriptor> descriptors;

    /**
     * Started by the static block and set to null once its thread ID has been read, so nothing may
     * use this reference after getAWTWindowsThreadID first returns.
     */
    private static MessageLoopThread AWTMessageLoopThread = new AWTMessageLoopThread();
    /**
     * Stays null until the first getAWTWindowsThreadID call, and then caches the loop thread's
     * Win32 ID.
     */
    private static Integer AWTMessageLoopThreadID = null;
    /**
     * Native copy of the drag image made by setDnDImage; null means drags show no image.
     */
    private Bitmap bitmap;

    /**
     * Starts the message loop thread whose thread ID is used to attach the input
     * of the drag and drop threads.
     */
    static {
        AWTMessageLoopThread.doStart();
    }

    /**
     * Calls Win32 GetCurrentThreadId for whichever thread runs this method, so the result depends
     * on the caller's thread; the unsigned 32-bit value is cast to int.
     */
    private static int getCurrentThreadID() {
        Function getCurrentThreadId = Kernel32.getInstance().getFunction("GetCurrentThreadId");
        UInt32 result = new UInt32();
        getCurrentThreadId.invoke(result);
        return (int) result.getValue();
    }

    /**
     * The ID is fetched on first call only, and the loop thread is then stopped and dropped; later
     * calls return the cached value. Synchronized, so concurrent first calls fetch it once.
     */
    private static synchronized int getAWTWindowsThreadID() {
        if (AWTMessageLoopThreadID == null) {
            try {
                // Runs on the loop thread so GetCurrentThreadId reports that thread and not the
                // caller; doInvokeAndWait returns only after the ID is stored.
                AWTMessageLoopThread.doInvokeAndWait(new Runnable() {
                    public void run() {
                        AWTMessageLoopThreadID = getCurrentThreadID();
                        log.info("AWTMessageLoopThreadID = " + AWTMessageLoopThreadID);
                    }
                }
                );
                AWTMessageLoopThread.doStop();
                AWTMessageLoopThread = null;
            } catch (Exception e) {
                // Any failure while reading the ID or stopping the thread reaches the caller
                // unchecked, wrapped in a RuntimeException.
                throw new RuntimeException(e);
            }
        }
        return AWTMessageLoopThreadID;
    }

    public DragDropSourceImpl(List<SourceFileDescriptor> descriptorList) {
        super(descriptorList);
        OleFunctions oleFunctions = OleFunctions.getInstance();
        oleSetClipboard = oleFunctions.getFunction("OleSetClipboard");
        doDragDrop = oleFunctions.getFunction("DoDragDrop");
        descriptors = descriptorList;
    }

    /**
     * {@inheritDoc}
     */
    public void setClipboard() {
        try {
            // OLE clipboard calls need an OLE-initialized thread, so the work runs on the OLE
            // message loop. The caller blocks until it finishes, and a failure inside the task
            // comes back wrapped in InvocationTargetException.
            OleMessageLoop.getInstance().doInvokeAndWait(
                    new Runnable() {
                        public void run() {
                            HResult hr = new HResult();
                            // Create the data object
                            IDataObjectImpl dobj = DataObjectImpl.create(descriptors);
                            try {
                                // OleSetClipboard takes its own reference to the data object, so
                                // releasing ours in the finally block leaves the clipboard holding
                                // it; the release runs even if the invoke throws.
                                oleSetClipboard.invoke(hr, dobj);
                            } finally {
                                dobj.setAutoDelete(false);
                                dobj.release();
                            }
                            // Checked only after the release, so a failing HRESULT throws without
                            // leaving our reference held; the exception reaches the caller through
                            // the InvocationTargetException branch below.
                            ComException.checkResult(hr);
                        }
                    }
            );
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the InterruptedException cleared before the
            // exception is rethrown unchecked.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The image is converted to a device-independent bitmap once, here, instead of on each drag;
     * passing null clears it so later drags show no image.
     */
    public void setDnDImage(Image image) {
        super.setDnDImage(image);
        if (image != null) {
            bitmap = new DIBitmap(image);
        } else {
            bitmap = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    public void startDragDrop(final int actions, final DnDCompletionCallback completionCallback) {

        // Checked before the thread starts, so the caller gets the exception instead of it
        // surfacing on the background thread.
        if (null == completionCallback) {
            throw new NullPointerException("completionCallback parameter is null.");
        }

        // DoDragDrop blocks, so it runs in a separate thread whose input is attached to the AWT message loop thread
        new Thread(
                new Runnable() {
                    public void run() {
                        // Each drag thread initializes OLE for itself, because DoDragDrop needs it
                        // on the calling thread; the finally block undoes it.
                        OleFunctions.oleInitialize();
                        long threadID = getCurrentThreadID();
                        log.log(Level.INFO, "Current ThreadID = " + threadID);
                        try {
                            // Attach this thread's input to the AWT message loop thread
                            User32.attachThreadInput((int) threadID, getAWTWindowsThreadID());
                            // Set the allowed effects
                            DropEffect dropEffect = new DropEffect(actions);

                            // Call DoDragDrop
                            HResult hr = new HResult();
                            UInt32 dropPerformed = new UInt32();
                            // Create the drop source
                            IDropSourceImpl dropSrc = DropSourceImpl.create();
                            // Create the data object
                            IDataObjectImpl dobj = DataObjectImpl.create(descriptors);
                            if (bitmap != null) {
                                IDragSourceHelperImpl dragSourceHelper = IDragSourceHelperImpl.create();
                                try {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    SizeL sizeL = new SizeL(width, height);
                                    // Half the bitmap size puts the cursor at the image centre,
                                    // for example 64×48 gives (32, 24); integer division turns a
                                    // width of 65 into 32.
                                    PointL cursorLocation = new PointL(width / 2, height / 2);
                                    // White is the colour key, so white pixels in the image are
                                    // drawn transparent during the drag.
                                    ColorRef colorRef = new ColorRef(Color.WHITE);
                                    SHDragImage shDragImage = new SHDragImage(sizeL, cursorLocation, bitmap, colorRef);
                                    dragSourceHelper.initializeFromBitmap(shDragImage, dobj);
                                } catch (Exception e) {
                                    // A failure to set up the image is only logged, and the drag
                                    // goes on without an image.
                                    log.log(Level.WARNING, "Failed to convert the specified image to Bitmap", e);
                                } finally {
                                    // The helper is released whether or not initialization
                                    // succeeded; only the data object is used after this point.
                                    dragSourceHelper.setAutoDelete(false);
                                    dragSourceHelper.release();
                                }

                            }
                            try {
                                // Blocks this thread until the user drops or cancels;
                                // dropPerformed receives the effect the target reported.
                                doDragDrop.invoke(hr, dobj, dropSrc, dropEffect, new Pointer(
                                        dropPerformed));
                            } finally {
                                // Both references are released before the result is read, so they
                                // are freed even when DoDragDrop throws.
                                dropSrc.setAutoDelete(false);
                                dropSrc.release();

                                dobj.setAutoDelete(false);
                                dobj.release();
                            }
                            switch ((int) hr.getValue()) {
                                case DRAGDROP_S_DROP:
                                    int operation = (int) dropPerformed.getValue();
                                    switch (operation) {
                                        // DROPEFFECT_NONE: a drop that performed nothing is
                                        // reported as a cancel. 1 and 2 are copy and move; link or
                                        // combined effects leave the source in place, so they are
                                        // reported as a copy.
                                        case 0:
                                            completionCallback.canceled(new DnDCompletionEvent(DragDropSourceImpl.this, 0));
                                            break;
                                        case 1:
                                            completionCallback.sourceCopied(new DnDCompletionEvent(DragDropSourceImpl.this, operation));
                                            break;
                                        case 2:
                                            completionCallback.sourceMoved(new DnDCompletionEvent(DragDropSourceImpl.this, operation));
                                            break;
                                        default:
                                            log.log(Level.WARNING, "Unexpected drop operation code: " + operation);
                                            completionCallback.sourceCopied(new DnDCompletionEvent(DragDropSourceImpl.this, operation));
                                            break;
                                    }
                                    break;
                                case DRAGDROP_S_CANCEL:
                                    completionCallback.canceled(new DnDCompletionEvent(DragDropSourceImpl.this, 0));
                                    break;
                                default:
                                    // Any other code goes to checkResult; a failing HRESULT throws
                                    // there and is reported through onError by the catch below.
                                    ComException.checkResult(hr);
                            }
                        } catch (Exception e) {
                            log.log(Level.WARNING, "Failed to pefrom doDragDrop operation", e);
                            // Like every callback here, onError is invoked on this drag thread,
                            // not on the thread that called startDragDrop.
                            completionCallback.onError(new DnDCompletionEvent(DragDropSourceImpl.this, e));
                        } finally {
                            // Runs on success and failure alike, so the two threads' input is not
                            // left attached and OLE is uninitialized on this thread.
                            User32.detachThreadInput((int) threadID, getAWTWindowsThreadID());
                            OleFunctions.oleUninitialize();
                        }
                        log.log(Level.INFO, "Asynchronous DnD thread (ThreadID=" + threadID + ") stopped");
                    }
                }
        ).start();
    }

    /**
     * Returns false unconditionally, whatever descriptors this source holds.
     */
    public boolean isDestinationPathSupported() {
        return false;
    }
}
