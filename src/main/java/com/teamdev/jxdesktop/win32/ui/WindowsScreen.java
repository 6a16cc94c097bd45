/*
 * Represents a screen as a Windows UI element whose bounds always start at the origin.
 */
package com.teamdev.jxdesktop.win32.ui;

import com.teamdev.jxdesktop.ui.Screen;
import com.teamdev.jxdesktop.win32.WindowsUIElement;

import java.awt.Rectangle;

public class WindowsScreen extends WindowsUIElement implements Screen {

    public WindowsScreen(Wnd window) {
        super(window);
    }

    public Rectangle getBounds() {
        Rectangle rect = super.getBounds();
        // Keeps the width and height but moves the origin, so bounds (100,50,800,600) become
        // (0,0,800,600).
        rect.setLocation(0, 0);
        return rect;
    }
}
