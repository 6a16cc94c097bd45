package com.teamdev.jxdesktop.ui;

import com.teamdev.jxdesktop.UIElement;

/**
 * The UI element of the whole desktop, the root of every window.
 */
public interface Screen extends UIElement {
}
