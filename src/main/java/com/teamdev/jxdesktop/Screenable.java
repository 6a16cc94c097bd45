package com.teamdev.jxdesktop;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * This interface provides an access to UI object (GUI elements with specific size/location)
 * properties.
 *
 * <p>Different operating systems have different instances of UI elements: Windows,
 * dialogs, frames, menu, etc. This interface is generic way of providing common methods for
 * query of UI element properties.</p>
 *
 * @see UIElement
 */
public interface Screenable {
    /**
     * Returns the size of UI element bounding box.
     *
     * @return bounding box dimension.
     */
    Dimension getSize();

    /**
     * Returns the location of UI element's top-left point on the screen.
     *
     * @return top-left point location on the screen.
     */
    Point getLocation();

    /**
     * Returns bounding box of UI element.
     *
     * @return bounding box of UI element.
     */
    Rectangle getBounds();

    /**
     * Returns the snapshot image of current element.
     *
     * @return the snapshot image container.
     * 
     * @throws IllegalStateException if image capture is impossible (for example, it is minimized
     * window).
     */
    BufferedImage getImage() throws IllegalStateException;

}
