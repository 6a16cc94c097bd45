/*
 * Drags a list of described source files out of the application through a native Cocoa view and
 * copies them into the folder where they are dropped. startDragDrop maps the Java action to a
 * native one, installs a DropHandler on its DnDSupport view and runs the native drag on the Mac
 * message loop. When the view reports a destination, the handler records it and starts a
 * background thread. That thread copies each file, asks through ReplaceFilesDialog about files
 * that already exist, and shows CopyFileProgressDialog. The callback receives canceled when no
 * destination was recorded or the user stopped, onError when a copy failed, and sourceCopied
 * otherwise.
 */
package com.teamdev.jxdesktop.dnd.mac;

import com.teamdev.jxdesktop.dnd.DnDCompletionCallback;
import com.teamdev.jxdesktop.dnd.DnDCompletionEvent;
import com.teamdev.jxdesktop.dnd.DragDropSource;
import com.teamdev.jxdesktop.dnd.SourceFileDescriptor;
import com.teamdev.jxdesktop.macosx.cocoa.Id;
import com.teamdev.jxdesktop.macosx.cocoa.nsimage.NSImage;
import com.teamdev.jxdesktop.macosx.util.AwtMacMessageLoop;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Mac specific drag source.
 * Uses com.apple.eawt.CocoaComponent to create cocoa views and perform
 * drag & drop opeartions.
 */
class DragDropSourceImpl extends DragDropSource {

    private static final Logger LOG = Logger.getLogger(DragDropSourceImpl.class.getSimpleName());

    /**
     * Each source owns its own DnDSupport, whose constructor loads the native library and shows a
     * zero-size window that hosts the Cocoa view.
     */
    private DnDSupport dnd = new DnDSupport();
    private AwtMacMessageLoop messageLoop = new AwtMacMessageLoop();

    protected DragDropSourceImpl(List<SourceFileDescriptor> descriptors) {
        super(descriptors);
    }

    public void setDnDImage(Image dndImage) {
        super.setDnDImage(dndImage);

        // A null image sends nothing to the native view.
        if (dndImage != null) {
            registerDnDImage();
        }
    }

    /**
     * Not supported in Mac version.
     */
    public void setClipboard() {
        throw new UnsupportedOperationException();
    }

    public void startDragDrop(final int dragOperation, final DnDCompletionCallback callback) {

        // A null callback is rejected before the operation type or the drop handler is registered.
        if (callback == null) {
            throw new NullPointerException("callback parameter is null.");
        }

        // This is a one-element array so that the anonymous drop handler can write the destination
        // where the message-loop task can read it. It stays null when no drop is reported.
        final String[] dropPath = new String[1];

        // The operation type is set first. An action that DnDOperations does not map throws
        // IllegalArgumentException before a handler is installed or a drag is started.
        registerOperationType(dragOperation);
        registerDropHandler(dragOperation,callback, dropPath);

        messageLoop.invokeLater(new Runnable() {
            public void run() {
                dnd.dragFiles(dnd.getNsView());

                // If no destination was recorded by the time dragFiles returns, the drag is
                // reported as canceled. A recorded drop gets its event from the copy thread
                // instead.
                if (dropPath[0] == null) {
                    fireCanceledEvent(dragOperation, callback);
                }
            }
        });
    }

    private void registerDropHandler(final int dragOperation, final DnDCompletionCallback callback, final String[] dropPath) {

        dnd.setDropHandler(new DropHandler() {
            public List<String> getPromisedFileNames(String dropDestination) {

                // The destination is recorded before copying starts so that the check after
                // dragFiles sees the drop. The copy runs on its own thread so this call returns at
                // once. The empty list it returns is not used by DnDSupport, which answers 0.
                dropPath[0] = dropDestination;
                copyFilesAsynch(dropDestination, dragOperation, callback);
                return new ArrayList<String>();
            }
        });
    }

    /**
     * Java's swing doesn't take into account that dnd comes from/to alien
     * windows. So we have to send transparent background for dnd image
     * (since it looks like more real) and force it only under this window.
     */
    private void registerDnDImage() {

        // The image reaches native code through a temporary PNG. It is drawn into an ARGB buffer,
        // which keeps the alpha channel, written to disk, loaded as an NSImage from that path, and
        // its handle is passed to the view.
        Image dndImage = getDnDImage();

        if (dndImage != null) {
            try {
                File tempFile = File.createTempFile("dndimage", ".png");

                //Create buffered image of right size
                BufferedImage buffer = new BufferedImage(dndImage.getWidth(null), dndImage.getHeight(null), BufferedImage.TYPE_INT_ARGB);

                //Drawing of images may slow the system if acceleration is not switch of
                buffer.setAccelerationPriority(0);
                buffer.getGraphics().drawImage(dndImage, 0, 0, null);

                ImageIO.write(buffer, "PNG", tempFile);

                //Release resources not needed now
                buffer.flush();

                //Create NS image and pass resources to libraries
                String path = tempFile.getAbsolutePath();
                Id nsimage = new NSImage().initWithContentsOfFile(path);

                NSImage img = new NSImage(nsimage);
                
                dnd.setDragImage(img.getValue(), dnd.getNsView());
                // The image has been read, so the file is not needed any more.
                tempFile.delete();
            } catch (IOException e) {
                // Only an IOException from creating the file or writing the PNG is caught; in that
                // case no drag image is set.
                LOG.log(Level.WARNING,"Cannot register DnD image");
            }
        }
    }

    private void registerOperationType(int opType) {
        dnd.setOperationType(opType);
    }

    private void fireCanceledEvent(int dragOperation, DnDCompletionCallback callback) {
        callback.canceled(new DnDCompletionEvent(this, dragOperation));
    }

    private void copyFilesAsynch(final String dropDestination, final int dragOperation, final DnDCompletionCallback callback) {
        new Thread(new Runnable() {

            public void run() {
                List<SourceFileDescriptor> descriptors = getDescriptors();

                int itemCount = descriptors.size();
                // Both the bar's maximum and the first label count equal the number of
                // descriptors; for example, 3 files give a range of 0..3 and the label "Copying 3
                // items".
                CopyFileProgressDialog progressDialog = new CopyFileProgressDialog(itemCount, itemCount, dropDestination);

                progressDialog.setLocationRelativeTo(null);
                progressDialog.setVisible(true);

                ReplaceFilesDialog replaceDialog = new ReplaceFilesDialog();
                replaceDialog.setLocationRelativeTo(progressDialog);
                replaceDialog.setModal(true);

                // replace is the answer applied to the current existing file. applyToAll is true
                // while the user should still be asked, and becomes false once an answer is given
                // with Apply to all ticked.
                boolean replace = true;
                boolean applyToAll = true;
                Exception failure = null;

                for (int index = 0; index < itemCount; index++) {

                    SourceFileDescriptor descriptor = descriptors.get(index);
                    File dest = new File(dropDestination + File.separator + descriptor.getFileName());

                    if (dest.exists() && applyToAll) {
                        progressDialog.setVisible(false);

                        //ask user
                        replaceDialog.updateText(dest.getName());
                        // The replace dialog is modal, so this call blocks the copy thread until a
                        // button is pressed or the window is closed; the progress window is hidden
                        // meanwhile.
                        replaceDialog.setVisible(true);

                        // The same dialog is reused; closing it without a button answers STOP.
                        switch (replaceDialog.getOption()) {
                            case ReplaceFilesDialog.REPLACE:
                                replace = true;
                                if (replaceDialog.isApplyToAll()) {
                                    // After Replace with Apply to all, later existing files keep
                                    // replace true without a prompt and are overwritten.
                                    applyToAll = false;
                                }
                                break;
                            case ReplaceFilesDialog.DONT_REPLACE:
                                replace = false;
                                if (replaceDialog.isApplyToAll()) {
                                    // After Don't Replace with Apply to all, later existing files
                                    // are skipped silently because replace stays false.
                                    applyToAll = false;
                                }
                                continue;
                            case ReplaceFilesDialog.STOP:
                                replace = false;
                                if (replaceDialog.isApplyToAll()) {
                                    progressDialog.setCanceled(true);
                                    applyToAll = false;
                                    // Setting index to itemCount ends the loop after this pass.
                                    // The break leaves only the switch, so the lines below run
                                    // once with replace false and copy nothing. Stop without Apply
                                    // to all only skips this file, and the next existing file
                                    // prompts again.
                                    index = itemCount;
                                    break;
                                }
                                continue;
                        }
                    }

                    // The progress window is shown only for a file that will actually be written.
                    // For example, with itemCount 3 and index 1 the bar sits at 1 and the label
                    // reads "Copying 2 items".
                    progressDialog.setVisible(!dest.exists() || replace);
                    progressDialog.updateProgress(index);
                    progressDialog.updateItemsTitle(itemCount - index);

                    if (!dest.exists() || replace) {
                        try {
                            // A failed copy is logged and kept for the callback, and the loop goes
                            // on with the next file.
                            FileUtil.copy(descriptor.getInputStreamProvider().openStream(), dest, progressDialog);
                        } catch (Exception e) {
                            LOG.log(Level.WARNING, "Cannot copy file to " + dest.getAbsolutePath());
                            failure = e;
                        }

                        // This flag is set by the progress dialog's Stop button during the copy;
                        // FileUtil.copy has already deleted the partial file, and the remaining
                        // files are not copied.
                        if (progressDialog.isCanceled()) {
                            break;
                        }
                    }
                }

                // sourceCopied is sent even when some files were skipped; a failed copy gives
                // onError.
                if (progressDialog.isCanceled()) {
                    // Cancellation takes precedence over errors. Only the last failure is passed
                    // to onError.
                    fireCanceledEvent(dragOperation, callback);
                } else if (failure != null) {
                    callback.onError(new DnDCompletionEvent(DragDropSourceImpl.this, failure));
                } else {
                    callback.sourceCopied(new DnDCompletionEvent(DragDropSourceImpl.this, dragOperation, dropDestination));
                }

                // The dialogs are released only after the callback has been notified.
                progressDialog.setVisible(false);
                progressDialog.dispose();
                replaceDialog.dispose();
            }
        }).start();
    }
    
    /**
     * Copies go into the folder reported by the drop, and that folder is passed to sourceCopied.
     */
    public boolean isDestinationPathSupported() {
        return true;
    }
}
