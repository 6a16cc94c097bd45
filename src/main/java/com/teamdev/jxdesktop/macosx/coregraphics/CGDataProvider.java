package com.teamdev.jxdesktop.macosx.coregraphics;

import com.teamdev.jxdesktop.macosx.corefoundation.CFDataRef;
import com.teamdev.jxdesktop.macosx.framework.ApplicationServices;

/**
 * Entry point for the CoreGraphics data provider functions.
 */
public class CGDataProvider {
    private static CGDataProvider instance;

    public static CGDataProvider getInstance() {
        if (instance == null) {
            instance = new CGDataProvider();
        }
        return instance;
    }

    private CGDataProvider() {
    }

    /**
     * Returns a new CFData holding a copy of the provider's bytes; the caller releases it.
     */
    public CFDataRef copyData(CGDataProviderRef provider) {
        CFDataRef data = new CFDataRef();
        ApplicationServices.getInstance().getFunction("CGDataProviderCopyData").invoke(data, provider);
        return data;
    }
}
