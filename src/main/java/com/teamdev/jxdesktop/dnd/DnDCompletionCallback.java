package com.teamdev.jxdesktop.dnd;

/**
 * One method for each way a drag'n'drop can end: copied, moved, canceled, or failed.
 */
public interface DnDCompletionCallback {

    void sourceCopied(DnDCompletionEvent event);

    void sourceMoved(DnDCompletionEvent event);

    void canceled(DnDCompletionEvent event);

    void onError(DnDCompletionEvent event);
}
