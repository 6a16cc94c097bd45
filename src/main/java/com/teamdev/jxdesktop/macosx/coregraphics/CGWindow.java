package com.teamdev.jxdesktop.macosx.coregraphics;

import com.teamdev.jxdesktop.macosx.framework.ApplicationServices;

/**
 * CoreGraphics window services (Mac OS X 10.5 and later).
 */
public class CGWindow {

    /**
     * Returns a new image of the windows that the list option and window ID select, composited
     * inside the rectangle (global display coordinates); release it with {@link CGImage#release}.
     */
    public static CGImageRef createImage(CGRect screenBounds, CGWindowListOption listOption,
                                         CGWindowID windowID, CGWindowImageOption imageOption) {
        CGImageRef image = new CGImageRef();
        ApplicationServices.getInstance().getFunction("CGWindowListCreateImage").invoke(image,
                screenBounds, listOption, windowID, imageOption);
        return image;
    }
}
