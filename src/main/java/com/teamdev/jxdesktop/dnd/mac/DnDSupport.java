package com.teamdev.jxdesktop.dnd.mac;

import com.apple.eawt.CocoaComponent;
import com.jniwrapper.DefaultLibraryLoader;
import com.jniwrapper.LibraryLoader;
import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;
import com.teamdev.jxdesktop.macosx.cocoa.nsurl.NSURL;

import java.awt.Dimension;

import javax.swing.JWindow;

/**
 * Provide drag implementation using Apple extension java.
 */
class DnDSupport extends CocoaComponent {

    private long nsView;
    private JWindow frame;
    private int operationType;
    private DropHandler dropHandler;

    public DnDSupport() {
        //initialize cocoa view
        ((LibraryLoader) DefaultLibraryLoader.getInstance()).loadLibrary("Cocoa2JavaEmbeddingUtil");
        // The component is hosted in a zero-sized but visible window so it becomes displayable and
        // its Cocoa view can be created; nsView stays 0 until createNSView runs.
        frame = new JWindow();
        frame.getContentPane().add(this);
        frame.setSize(0, 0);
        frame.setVisible(true);
    }

    public void dispose() {
        frame.setVisible(false);
        frame.dispose();
    }
    
    public void setDropHandler(DropHandler dropHandler) {
        this.dropHandler = dropHandler;
    }

    /**
     * The argument is a native NSURL pointer for the drop destination. With no handler set the
     * drop is ignored, yet 0 is still returned.
     */
    public long namesOfPromisedFilesDroppedAtDestination(final long dropDestinationPointer) {

        NSURL dropDestination = new NSURL(new Pointer.Void(dropDestinationPointer));

        final NSString destPath = new NSString(dropDestination.path());

        //Send notification to java that filse are dropped.
        //After notification we pass empty list, because files will be put into
        //destination path without our assistance.
        if(dropHandler != null) {
            dropHandler.getPromisedFileNames(destPath.cString().getValue());
        }

        return 0;
    }

    /**
     * @return dnd view.
     */
    public long getNsView() {
        return nsView;
    }

    /**
     * @return native dnd operation.
     */
    public long getNSDragOperationType() {
        // This is 0, the native "none", until setOperationType succeeds.
        return operationType;
    }

    /**
     * Sets dnd type of operation.
     *
     * @param dragOperation : Java type of operation.
     */
    public void setOperationType(int dragOperation) {
        // Unsupported actions throw IllegalArgumentException and leave the previous value in
        // place.
        operationType = DnDOperations.getNativeDnDOperationType(dragOperation);
    }

    /**
     * Create cocoa view.
     *
     * @return cocoa view.
     */
    public int createNSView() {
        nsView = createView();
        // Only the low 32 bits are returned here, while getNsView keeps the full value.
        return (int) nsView;
    }

    /**
     * Create cocoa view.
     *
     * @return cocoa view, its full address.
     */
    public long createNSViewLong() {
        createNSView();
        return nsView;
    }

    /**
     * Zero sizes keep the host window from taking any visible space.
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

    public native long createView();

    public native boolean dragFiles(long nsView);

    public native void setDragImage(long nsImage, long nsView);
}
