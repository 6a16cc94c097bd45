/*
 * Declares a desktop window as a UIElement that reports title, minimized and active state and icon
 * image, and can be resized, moved, given new bounds or brought to front.
 */
package com.teamdev.jxdesktop.ui;

import com.teamdev.jxdesktop.UIElement;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Represents window.
 */
public interface Window extends UIElement {
    String getTitle();

    boolean isMinimized();

    boolean isActive();

    void setSize(Dimension dimension);

    void setSize(int width, int height);

    void setLocation(Point location);

    void setLocation(int x, int y);

    void setBounds(Rectangle bounds);

    void setBounds(int x, int y, int width, int height);

    void toFront();

    BufferedImage getIcon();
}
