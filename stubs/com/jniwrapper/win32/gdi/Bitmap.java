/*
 * Stand-in for the native-call library's Bitmap (com.jniwrapper.win32.gdi), written from the
 * project's callers.
 */
package com.jniwrapper.win32.gdi;

import com.jniwrapper.Int;
import com.jniwrapper.Library;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt8;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A bitmap handle (HBITMAP).
 */
public class Bitmap extends Pointer.Void {

    /** sizeof(BITMAP) on 64-bit Windows. */
    private static final int BITMAP_SIZE = 32;

    public Bitmap() {
    }

    public int getWidth() {
        return bitmapInfo().getInt(4);
    }

    public int getHeight() {
        return bitmapInfo().getInt(8);
    }

    /**
     * The BITMAP {bmType, bmWidth, bmHeight, ...} of the handle (GetObjectW).
     */
    private ByteBuffer bitmapInfo() {
        PrimitiveArray info = new PrimitiveArray(UInt8.class, BITMAP_SIZE);
        new Library("gdi32").getFunction("GetObjectW").invoke(new Int(), this,
                new Int(BITMAP_SIZE), new Pointer(info));
        return ByteBuffer.wrap(info.getBytes()).order(ByteOrder.LITTLE_ENDIAN);
    }
}
