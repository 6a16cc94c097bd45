/*
 * Carries one message seen by a message-retrieval hook, together with whether that retrieval
 * removed it from the queue.
 */
package com.teamdev.jxdesktop.win32.hook;

import com.teamdev.jxdesktop.win32.Msg;

/**
 * GetMsgEvent class describes message hook events
 */
public class GetMsgEvent extends HookEventObject {

    private boolean _isMessageRemoved;
    /**
     * Stored as given, with no copy made.
     */
    private Msg _msg;

    public GetMsgEvent(Object source, boolean isMessageRemoved, Msg msg) {
        super(source);
        _isMessageRemoved = isMessageRemoved;
        _msg = msg;
    }

    public boolean isMessageRemoved() {
        return _isMessageRemoved;
    }

    public Msg getMsg() {
        return _msg;
    }
}
