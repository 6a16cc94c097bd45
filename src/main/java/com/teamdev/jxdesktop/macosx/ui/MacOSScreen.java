package com.teamdev.jxdesktop.macosx.ui;

import com.teamdev.jxdesktop.macosx.MacOSUIElement;
import com.teamdev.jxdesktop.macosx.accessibility.AXUIElementRef;
import com.teamdev.jxdesktop.ui.Screen;

import java.awt.Rectangle;

/**
 * Provides an implementation that is used to represent entire physical desktop
 * on Mac OS.
 */
public class MacOSScreen extends MacOSUIElement implements Screen {
    public MacOSScreen(AXUIElementRef element) {
        super(element);
    }

    /**
     * The screen always reports its origin as (0, 0) and keeps only the size of the underlying
     * element.
     */
    public Rectangle getBounds() {
        final Rectangle bounds = super.getBounds();
        bounds.setLocation(0, 0);
        return bounds;
    }
}
