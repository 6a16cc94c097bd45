package com.teamdev.jxdesktop.dnd;

import java.awt.Image;
import java.lang.reflect.Constructor;
import java.util.List;

public abstract class DragDropSource {

    private List<SourceFileDescriptor> descriptors;
    private Image dndImage;

    /**
     * Null and empty lists are rejected. The list reference is stored as given, so later changes
     * the caller makes to it are visible here.
     */
    protected DragDropSource(List<SourceFileDescriptor> descriptors) {
        if(descriptors == null) {
            throw new NullPointerException("descriptors parameter is null.");
        }
        if(descriptors.isEmpty()) {
            throw new IllegalArgumentException("descriptors list cannot be empty.");
        }
        this.descriptors = descriptors;
    }

    public List<SourceFileDescriptor> getDescriptors() {
        return descriptors;
    }

    public Image getDnDImage() {
        return dndImage;
    }

    public void setDnDImage(Image dndImage) {
        this.dndImage = dndImage;
    }
    
    /**
     * Starts drag'n'drop operation. 
     *
     * @param dropAction Action to perform (will be available for destination).
     * @param callback completion callback. May be implemented to perform some actions before and
     * after dropping. Can be <code>null</code>.
     */
    public abstract void startDragDrop(int dropAction, DnDCompletionCallback callback);

    /**
     * Starts drag'n'drop operation.
     * 
     * @param dropAction Action to perform (will be available for destination).
     * @param hideProgressUI to hide progress UI for all the source files.
     * @param callback completion callback. May be implemented to perform some actions before and
     * after dropping. Can be <code>null</code>.
     */
    public void startDragDrop(int dropAction, boolean hideProgressUI, DnDCompletionCallback callback) {
        // The flag is written into every descriptor and stays there, so later drags without this
        // argument keep the setting.
        for(SourceFileDescriptor descriptor : this.getDescriptors()) {
            descriptor.setShowProgressUI(!hideProgressUI);
        }
        startDragDrop(dropAction, callback);
    }
    
    public abstract void setClipboard();

    public static boolean isAsynchDnDSupported() {
        // Only Windows reports asynchronous drag'n'drop support.
        return OS.detect() == OS.Windows;
    }
    
    public abstract boolean isDestinationPathSupported();
    
    /**
     * Picks the implementation class by operating system and builds it through its List
     * constructor.
     */
    public static DragDropSource create(List<SourceFileDescriptor> descriptors) {
        String className = null;
        Class<? extends DragDropSource> source = null;
        try {
            OS os = OS.detect();

            switch(os) {
                case Windows:
                    className = "com.teamdev.jxdesktop.dnd.win.DragDropSourceImpl";
                    break;
                case MacOSX:
                    className = "com.teamdev.jxdesktop.dnd.mac.DragDropSourceImpl";
                    break;
                default:
                    // Linux and Unknown land here. This is thrown inside the try, so it is wrapped
                    // into the "Could not find" exception with a null class name.
                    throw new IllegalStateException("Current operating system: " + os + " is not supported yet.");
            }

            source = Class.forName(className).asSubclass(DragDropSource.class);
        } catch(Exception e) {
            throw new RuntimeException("Could not find the required class: " + className, e);
        }
        try {
            // The constructor is made accessible, so the implementation's List constructor need
            // not be public.
            Constructor<? extends DragDropSource> constructor = source.getDeclaredConstructor(List.class);
            constructor.setAccessible(true);
            return constructor.newInstance(descriptors);
        } catch(Exception e) {
            throw new RuntimeException("Could not create a drag source instance", e);
        }
    }
}
