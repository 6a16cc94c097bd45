/*
 * Part of the host stand-in: the graphics of Mac OS X over the desktop model. The CoreGraphics
 * displays (the model's displays, the first the main one) and window-list images of the model's
 * pixels, the NSOpenGLPixelFormat and NSOpenGLContext classes of the Objective-C runtime, and the
 * OpenGL functions that read a full-screen context's front buffer, the display's pixels. Not a
 * port of either operating system.
 */
package host;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * CoreGraphics, NSOpenGL and OpenGL.
 */
public final class MacGraphics {

    /** A display's ID is this base plus the display's index in the model. */
    private static final long DISPLAY_ID_BASE = 0x04280000L;
    /** The rows of a window-list image are padded to a multiple of this many bytes. */
    private static final int ROW_ALIGNMENT = 64;
    private static final int FULL_SCREEN = 54;
    private static final int SCREEN_MASK = 84;
    private static final int GL_FRONT = 0x404;
    private static final int GL_PACK_ALIGNMENT = 0x0D05;
    private static final int GL_INVALID_OPERATION = 0x502;
    private static final int GL_STACK_UNDERFLOW = 0x504;

    /**
     * An OpenGL context: its pixel format's displays, its drawable (a display), its pixel-store
     * state (the values set, by name), its client attribute stack of pixel-store states and its
     * error flag.
     */
    private static final class Context {
        final long mask;
        final boolean fullScreen;
        Rectangle drawable;
        Map<Integer, Integer> pixelStore = new HashMap<Integer, Integer>();
        final LinkedList<Map<Integer, Integer>> clientStack = new LinkedList<Map<Integer, Integer>>();
        int error;

        Context(long[] format) {
            mask = format[0];
            fullScreen = format[1] != 0;
            pixelStore.put(GL_PACK_ALIGNMENT, 4);
        }

        /** Keeps the first error until glGetError reads it. */
        void fail(int code) {
            if (error == 0) {
                error = code;
            }
        }
    }

    /** Each thread's current OpenGL context. */
    private static final ThreadLocal<Context> CURRENT = new ThreadLocal<Context>();

    private MacGraphics() {
    }

    /**
     * Defines the classes and functions.
     */
    static synchronized void install() {
        String cg = Host.framework("ApplicationServices");
        Host.define(cg, "CGGetActiveDisplayList", args -> {
            int count = Desktop.displays().size();
            if (ObjC.address(args[1]) != 0) {
                count = Math.min(count, (int) ObjC.address(args[0]));
                for (int i = 0; i < count; i++) {
                    ObjC.memory(args[1]).setInt(4L * i, (int) displayID(i));
                }
            }
            ObjC.memory(args[2]).setInt(0, count);
            return 0L;
        });
        // The main display is the model's first.
        Host.define(cg, "CGMainDisplayID", args -> displayID(0));
        // An unknown display has empty bounds and no OpenGL mask bit.
        Host.define(cg, "CGDisplayBounds", args -> {
            int index = displayIndex(args[0]);
            return rect(index < 0 ? new Rectangle() : Desktop.displays().get(index));
        });
        Host.define(cg, "CGDisplayIDToOpenGLDisplayMask", args -> {
            int index = displayIndex(args[0]);
            return index < 0 ? 0L : 1L << index;
        });

        ObjC.defineClass("CGImage", null);
        ObjC.defineClass("CGDataProvider", null);
        // The image of the area: B, G, R and an unused byte a pixel, rows padded.
        Host.define(cg, "CGWindowListCreateImage", args -> {
            if (ObjC.address(args[1]) != 1 || ObjC.address(args[2]) != 0) {
                throw new UnsupportedOperationException("Only images of all the windows on screen are made here");
            }
            Rectangle area = rect((Pointer) args[0]);
            if (area.isEmpty()) {
                return 0L;
            }
            BufferedImage pixels = Desktop.capture(area);
            int bytesPerRow = (4 * area.width + ROW_ALIGNMENT - 1) / ROW_ALIGNMENT * ROW_ALIGNMENT;
            ByteBuffer bytes = ByteBuffer.allocate(bytesPerRow * area.height).order(ByteOrder.LITTLE_ENDIAN);
            for (int y = 0; y < area.height; y++) {
                for (int x = 0; x < area.width; x++) {
                    bytes.putInt(y * bytesPerRow + 4 * x, pixels.getRGB(x, y));
                }
            }
            long provider = ObjC.newObject("CGDataProvider", bytes.array());
            return ObjC.newObject("CGImage", new long[] {area.width, area.height, bytesPerRow, provider});
        });
        Host.define(cg, "CGImageGetWidth", args -> image(args[0])[0]);
        Host.define(cg, "CGImageGetHeight", args -> image(args[0])[1]);
        Host.define(cg, "CGImageGetBytesPerRow", args -> image(args[0])[2]);
        Host.define(cg, "CGImageGetDataProvider", args -> image(args[0])[3]);
        Host.define(cg, "CGImageRelease", args -> {
            // The image owns its data provider.
            release(image(args[0])[3]);
            return release(ObjC.address(args[0]));
        });
        Host.define(cg, "CGDataProviderCopyData", args -> ObjC.newObject("NSData",
                ((byte[]) ObjC.object(ObjC.address(args[0])).value).clone()));

        // A pixel format keeps {display mask, full screen}; the attributes other than these two
        // are taken as flags that every format has.
        ObjC.defineClass("NSOpenGLPixelFormat", "NSObject");
        ObjC.method("NSOpenGLPixelFormat", "initWithAttributes:", (self, args) -> {
            long mask = (1L << Desktop.displays().size()) - 1;
            boolean fullScreen = false;
            Pointer list = ObjC.memory(args[0]);
            for (int i = 0, attribute; (attribute = list.getInt(4L * i)) != 0; i++) {
                if (attribute == FULL_SCREEN) {
                    fullScreen = true;
                } else if (attribute == SCREEN_MASK) {
                    mask &= list.getInt(4L * ++i) & 0xFFFFFFFFL;
                }
            }
            if (mask == 0) {
                return release(self.address());
            }
            self.value = new long[] {mask, fullScreen ? 1 : 0};
            return self.address();
        });
        ObjC.defineClass("NSOpenGLContext", "NSObject");
        ObjC.method("NSOpenGLContext", "initWithFormat:shareContext:", (self, args) -> {
            long format = ObjC.address(args[0]);
            if (format == 0) {
                return release(self.address());
            }
            self.value = new Context((long[]) ObjC.object(format).value);
            return self.address();
        });
        ObjC.method("NSOpenGLContext", "makeCurrentContext", (self, args) -> {
            CURRENT.set((Context) self.value);
            return null;
        });
        // A full-screen context draws to the first display of its mask.
        ObjC.method("NSOpenGLContext", "setFullScreen", (self, args) -> {
            Context context = (Context) self.value;
            if (context.fullScreen) {
                context.drawable = Desktop.displays().get(Long.numberOfTrailingZeros(context.mask));
            }
            return null;
        });
        ObjC.method("NSOpenGLContext", "clearDrawable", (self, args) -> {
            ((Context) self.value).drawable = null;
            return null;
        });

        String gl = Host.framework("OpenGL");
        // The formats made here are single-buffered: the front buffer is the only one.
        Host.define(gl, "glReadBuffer", args -> {
            if (ObjC.address(args[0]) != GL_FRONT) {
                current().fail(GL_INVALID_OPERATION);
            }
            return null;
        });
        // The pixel-store state is the only client attribute kept: it is pushed whatever the mask.
        Host.define(gl, "glPushClientAttrib", args -> {
            Context context = current();
            context.clientStack.push(new HashMap<Integer, Integer>(context.pixelStore));
            return null;
        });
        Host.define(gl, "glPopClientAttrib", args -> {
            Context context = current();
            if (context.clientStack.isEmpty()) {
                context.fail(GL_STACK_UNDERFLOW);
            } else {
                context.pixelStore = context.clientStack.pop();
            }
            return null;
        });
        Host.define(gl, "glPixelStorei", args -> {
            current().pixelStore.put((int) ObjC.address(args[0]), (int) ObjC.address(args[1]));
            return null;
        });
        Host.define(gl, "glReadPixels", MacGraphics::readPixels);
        Host.define(gl, "glGetError", args -> {
            Context context = current();
            long error = context.error;
            context.error = 0;
            return error;
        });
    }

    /**
     * glReadPixels in the display's own format (BGRA, 8 bits a component, the only one read here):
     * the rows from the bottom one up, each padded to the pack alignment. Window coordinates start
     * at the display's bottom-left corner.
     */
    private static Object readPixels(Object[] args) {
        Context context = current();
        int x = (int) ObjC.address(args[0]);
        int y = (int) ObjC.address(args[1]);
        int width = (int) ObjC.address(args[2]);
        int height = (int) ObjC.address(args[3]);
        if (width > 0 && height > 0) {
            Rectangle display = context.drawable;
            BufferedImage pixels = Desktop.capture(new Rectangle(display.x + x,
                    display.y + display.height - y - height, width, height));
            int alignment = context.pixelStore.get(GL_PACK_ALIGNMENT);
            int stride = (4 * width + alignment - 1) / alignment * alignment;
            Pointer buffer = ObjC.memory(args[6]);
            int[] row = new int[width];
            for (int r = 0; r < height; r++) {
                pixels.getRGB(0, height - 1 - r, width, 1, row, 0, width);
                buffer.write((long) r * stride, row, 0, width);
            }
        }
        return null;
    }

    private static Context current() {
        Context context = CURRENT.get();
        if (context == null) {
            throw new IllegalStateException("No current OpenGL context on " + Thread.currentThread().getName());
        }
        return context;
    }

    /**
     * The ID of the model's display at the index.
     */
    private static long displayID(int index) {
        return DISPLAY_ID_BASE + index;
    }

    /**
     * The index in the model of the display with the ID, or -1.
     */
    private static int displayIndex(Object id) {
        long index = ObjC.address(id) - DISPLAY_ID_BASE;
        return index >= 0 && index < Desktop.displays().size() ? (int) index : -1;
    }

    private static long[] image(Object arg) {
        return (long[]) ObjC.object(ObjC.address(arg)).value;
    }

    private static Long release(long object) {
        ObjC.release(ObjC.object(object));
        return 0L;
    }

    /**
     * A CGRect's memory (CGFloat is a float on 32-bit, a double on 64-bit) read as a rectangle.
     */
    private static Rectangle rect(Pointer rect) {
        double[] values = getCGFloats(rect, 4);
        return new Rectangle((int) values[0], (int) values[1], (int) values[2], (int) values[3]);
    }

    /**
     * The rectangle as a CGRect returned by value.
     */
    private static Memory rect(Rectangle bounds) {
        Memory rect = new Memory(4L * Native.POINTER_SIZE);
        setCGFloats(rect, bounds.x, bounds.y, bounds.width, bounds.height);
        return rect;
    }

    /**
     * Reads the count of consecutive CGFloats: floats on 32-bit, doubles on 64-bit.
     */
    static double[] getCGFloats(Pointer from, int count) {
        double[] values = new double[count];
        for (int i = 0; i < count; i++) {
            values[i] = Native.POINTER_SIZE == 8 ? from.getDouble(8L * i) : from.getFloat(4L * i);
        }
        return values;
    }

    /**
     * Writes the values as consecutive CGFloats: floats on 32-bit, doubles on 64-bit.
     */
    static void setCGFloats(Pointer to, double... values) {
        for (int i = 0; i < values.length; i++) {
            if (Native.POINTER_SIZE == 8) {
                to.setDouble(8L * i, values[i]);
            } else {
                to.setFloat(4L * i, (float) values[i]);
            }
        }
    }
}
