package com.teamdev.jxdesktop;

import java.util.List;

/**
 * Provides access to the actual UI element of the operating system.
 *
 * <p>Following table shows the tree of operating system elements and appropriate UIElement
 * instances:</p>
 * <pre>
 *     desktop
 *         |_ window
 *         |     |_ window
 *         |     |_ child window (button, textbox, etc.)
 *         |
 *         |_ window or dialog
 *         |     |_ child window
 *         |
 *         |_ full screen window
 * </pre>
 *
 * @see Screenable
 */
public interface UIElement extends Screenable {
    /**
     * Return children of the UI element.
     *
     * @return list of UIElement objects.
     */
    List getChildren();

    /**
     * Returns parent of an UI element.
     *
     * @return the parent UI element.
     */
    UIElement getParent();

    /**
     * Refreshes the properties of the UI element.
     */
    void update();

    /**
     * Returns the visible status of the UI element.
     *
     * @return <code>true</code> if current UI element is visible.
     */
    boolean isVisible();

}
