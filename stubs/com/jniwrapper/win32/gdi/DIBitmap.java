/*
 * Stand-in for the native-call library's DIBitmap (com.jniwrapper.win32.gdi), written from the
 * project's callers.
 */
package com.jniwrapper.win32.gdi;

import com.jniwrapper.Library;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt32;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A 32-bit top-down DIB section (CreateDIBSection) holding the pixels of an AWT image.
 */
public class DIBitmap extends Bitmap {

    private static final int DIB_RGB_COLORS = 0;

    public DIBitmap(Image image) {
        BufferedImage argb = new BufferedImage(image.getWidth(null), image.getHeight(null),
                BufferedImage.TYPE_INT_ARGB);
        argb.getGraphics().drawImage(image, 0, 0, null);
        int width = argb.getWidth();
        int height = argb.getHeight();
        ByteBuffer header = ByteBuffer.allocate(40).order(ByteOrder.LITTLE_ENDIAN);
        header.putInt(40).putInt(width).putInt(-height).putShort((short) 1).putShort((short) 32);
        Pointer.Void bits = new Pointer.Void();
        new Library("gdi32").getFunction("CreateDIBSection").invoke(this, new Pointer.Void(),
                new Pointer(new PrimitiveArray(header.array())), new UInt32(DIB_RGB_COLORS),
                new Pointer(bits), new Pointer.Void(), new UInt32(0));
        // Each pixel as a little-endian ARGB word: blue, green, red, alpha.
        ByteBuffer pixels = ByteBuffer.allocate(width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
        pixels.asIntBuffer().put(argb.getRGB(0, 0, width, height, null, 0, width));
        new com.sun.jna.Pointer(bits.getValue()).write(0, pixels.array(), 0, pixels.capacity());
    }
}
