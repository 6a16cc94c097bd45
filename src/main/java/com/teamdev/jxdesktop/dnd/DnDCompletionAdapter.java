package com.teamdev.jxdesktop.dnd;

/**
 * This abstract class may be useful in case with concise implementation purpose when there is
 * no need to handle some of event.
 */
public abstract class DnDCompletionAdapter implements DnDCompletionCallback {

    /**
     * Every callback does nothing, so subclasses override only the outcomes they handle.
     */
    public void sourceCopied(DnDCompletionEvent event) {

    }

    public void sourceMoved(DnDCompletionEvent event) {

    }

    public void canceled(DnDCompletionEvent event) {

    }

    public void onError(DnDCompletionEvent event) {

    }
}
