package com.teamdev.jxdesktop.macosx.cocoa.nsimage;

import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.Id;
import com.teamdev.jxdesktop.macosx.cocoa.Sel;
import com.teamdev.jxdesktop.macosx.cocoa.nsobject.NSObject;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;
import com.teamdev.jxdesktop.macosx.corefoundation.CFData;
import com.teamdev.jxdesktop.macosx.corefoundation.CFDataRef;
import com.teamdev.jxdesktop.macosx.corefoundation.CFRange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Wrapper for the Objective-C NSImage class.
 */
public class NSImage extends NSObject {

    /**
     * Allocates an uninitialized image.
     */
    public NSImage() {
        super(true);
    }

    /**
     * Wraps the image at the reference.
     */
    public NSImage(Pointer.Void instance) {
        super(instance);
    }

    /**
     * Initializes the image from the image file; returns it, or nil when the file cannot be read.
     */
    public Id initWithContentsOfFile(String path) {
        return (Id) Sel.getFunction("initWithContentsOfFile:").invoke(this, Id.class, new Object[]{
                new NSString(path)
        });
    }

    /**
     * Returns the image's pixels, read from its TIFF representation; null for a nil image.
     */
    public BufferedImage toJavaImage() {
        CFDataRef tiff = new CFDataRef(
                (Id) Sel.getFunction("TIFFRepresentation").invoke(this, Id.class));
        if (tiff.isNull()) {
            return null;
        }
        CFData data = CFData.getInstance();
        CFRange range = new CFRange();
        range.setLengthValue(data.getLenght(tiff).getValue());
        try {
            return ImageIO.read(new ByteArrayInputStream(data.getBytes(tiff, range)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
