package com.teamdev.jxdesktop.macosx.coregraphics;

import com.jniwrapper.Function;
import com.jniwrapper.ULongInt;
import com.teamdev.jxdesktop.macosx.framework.ApplicationServices;

/**
 * Entry point for the CoreGraphics image functions.
 */
public class CGImage {
    private static CGImage instance;

    public static CGImage getInstance() {
        if (instance == null) {
            instance = new CGImage();
        }
        return instance;
    }

    private CGImage() {
    }

    private Function getFunction(String functionName) {
        return ApplicationServices.getInstance().getFunction(functionName);
    }

    /**
     * Returns the provider of the image's bytes; it belongs to the image.
     */
    public CGDataProviderRef getDataProvider(CGImageRef image) {
        CGDataProviderRef provider = new CGDataProviderRef();
        getFunction("CGImageGetDataProvider").invoke(provider, image);
        return provider;
    }

    public int getWidth(CGImageRef image) {
        return getSize("CGImageGetWidth", image);
    }

    public int getHeight(CGImageRef image) {
        return getSize("CGImageGetHeight", image);
    }

    /**
     * Returns the bytes from one row of the image to the next, padding included.
     */
    public int getBytesPerRow(CGImageRef image) {
        return getSize("CGImageGetBytesPerRow", image);
    }

    /**
     * Calls a function that returns a size_t.
     */
    private int getSize(String functionName, CGImageRef image) {
        ULongInt size = new ULongInt();
        getFunction(functionName).invoke(size, image);
        return (int) size.getValue();
    }

    public void release(CGImageRef image) {
        getFunction("CGImageRelease").invoke(null, image);
    }
}
