/*
 * Base for turning native event references into AWT InputEvents; each processor creates its own
 * JPanel to serve as the source component of the events it builds.
 */
package com.teamdev.jxdesktop.macosx.util;

import com.jniwrapper.Pointer;

import java.awt.event.InputEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Converts native events to Java input events.
 */
public abstract class EventProcessor {

    private JComponent owner;

    protected EventProcessor() {
        owner = new JPanel();
    }

    public abstract InputEvent processEvent(Pointer.Void ref);

    protected JComponent getOwner() {
        return owner;
    }
}
