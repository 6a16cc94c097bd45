package com.teamdev.jxdesktop.dnd;

import java.awt.dnd.DnDConstants;
import java.util.EventObject;

public class DnDCompletionEvent extends EventObject {

    /**
     * The effect stays ACTION_NONE for events built from an exception.
     */
    private int effect = DnDConstants.ACTION_NONE;
    private Exception exception;
    private String destinationPath;

    public DnDCompletionEvent(Object source, int effect, String destinationPath) {
        super(source);
        this.effect = effect;
        this.destinationPath = destinationPath;
    }

    /**
     * For error events the destination path is left null.
     */
    public DnDCompletionEvent(Object source, Exception exception) {
        super(source);
        this.exception = exception;
    }

    public DnDCompletionEvent(Object source, int effect) {
        // The destination path is null, so getDestinationPath returns null.
        this(source, effect, null);
    }

    public int getEffect() {
        return effect;
    }

    public Exception getException() {
        return exception;
    }

    public String getDestinationPath() {
        return destinationPath;
    }
}
