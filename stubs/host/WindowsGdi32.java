/*
 * Part of the host stand-in: the gdi32 functions of Windows that the library calls, and the
 * user32 ones that hand out DCs and bitmaps, over GDI objects kept here. The screen's pixels come
 * from the desktop model. Not a port of Windows.
 */
package host;

import static host.WindowsUser32.arg;
import static host.WindowsUser32.memory;
import static host.WindowsUser32.result;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Windows' GDI: device contexts, bitmaps, pixel copies, device-independent bitmaps.
 */
public final class WindowsGdi32 {

    private static final long SRCCOPY = 0x00CC0020;
    private static final int BI_RGB = 0;
    private static final int BI_BITFIELDS = 3;

    /** GDI objects by handle: device contexts, and the pixels of bitmaps and icons. */
    private static final Map<Long, Object> OBJECTS = Collections.synchronizedMap(new HashMap<Long, Object>());
    private static long nextHandle;
    /** The 1x1 bitmap that a new memory DC holds. */
    private static long stockBitmap;

    private WindowsGdi32() {
    }

    /**
     * A device context.
     */
    private static final class DC {
        /** Where the DC's origin lies on the screen; null for a memory DC, which shows its bitmap. */
        final Point origin;
        long bitmap = stockBitmap;

        DC(Point origin) {
            this.origin = origin;
        }
    }

    static void install() {
        OBJECTS.clear();
        nextHandle = 0x05010000;
        stockBitmap = handleOf(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
        gdi32("CreateDCW", a -> "DISPLAY".equals(Host.wideString(arg(a, 0)))
                ? handleOf(new DC(new Point())) : 0L);
        gdi32("CreateCompatibleDC", a -> handleOf(new DC(null)));
        gdi32("CreateCompatibleBitmap", a -> dc(arg(a, 0)) != null && arg(a, 1) > 0 && arg(a, 2) > 0
                ? handleOf(new BufferedImage((int) arg(a, 1), (int) arg(a, 2), BufferedImage.TYPE_INT_RGB))
                : 0L);
        gdi32("SelectObject", a -> {
            DC dc = dc(arg(a, 0));
            if (dc == null || bitmap(arg(a, 1)) == null) {
                return 0L;
            }
            long previous = dc.bitmap;
            dc.bitmap = arg(a, 1);
            return previous;
        });
        gdi32("BitBlt", a -> {
            DC from = dc(arg(a, 5));
            Rectangle area = new Rectangle((int) arg(a, 6), (int) arg(a, 7), (int) arg(a, 3), (int) arg(a, 4));
            return result(from != null && arg(a, 8) == SRCCOPY
                    && draw(dc(arg(a, 0)), pixels(from, area), (int) arg(a, 1), (int) arg(a, 2)));
        });
        gdi32("GetDIBits", WindowsGdi32::getDIBits);
        gdi32("CreateDIBSection", a -> {
            // (hdc, BITMAPINFO*, usage, void** bits, section, offset), 32 bits a pixel.
            com.sun.jna.Pointer info = memory(a, 1);
            if (info.getShort(14) != 32 || info.getInt(4) <= 0 || info.getInt(8) == 0) {
                return 0L;
            }
            DibBits bits = new DibBits(info.getInt(4), info.getInt(8));
            if (arg(a, 3) != 0) {
                memory(a, 3).setPointer(0, bits.memory);
            }
            return handleOf(bits.image());
        });
        gdi32("GetObjectW", a -> {
            // BITMAP {bmType, bmWidth, bmHeight, bmWidthBytes, bmPlanes, bmBitsPixel, bmBits}.
            BufferedImage image = bitmap(arg(a, 0));
            if (image == null || arg(a, 2) != 0 && arg(a, 1) < 32) {
                return 0L;
            }
            if (arg(a, 2) != 0) {
                com.sun.jna.Pointer bitmap = memory(a, 2);
                bitmap.write(0, new int[] {0, image.getWidth(), image.getHeight(), 4 * image.getWidth()}, 0, 4);
                bitmap.write(16, new short[] {1, 32}, 0, 2);
                DataBuffer buffer = image.getRaster().getDataBuffer();
                bitmap.setPointer(24, buffer instanceof DibBits ? ((DibBits) buffer).memory : null);
            }
            return 32L;
        });
        // A bitmap that is still selected into a DC cannot be deleted.
        gdi32("DeleteObject", a -> result(bitmap(arg(a, 0)) != null && !isSelected(arg(a, 0))
                && OBJECTS.remove(arg(a, 0)) != null));
        gdi32("DeleteDC", a -> result(dc(arg(a, 0)) != null && OBJECTS.remove(arg(a, 0)) != null));

        Host.define("user32", "GetWindowDC", a -> {
            HostWindow window = WindowsUser32.window(arg(a, 0));
            return window == null ? 0L : handleOf(new DC(window.bounds.getLocation()));
        });
        Host.define("user32", "ReleaseDC", a -> {
            DC dc = dc(arg(a, 1));
            return result(dc != null && dc.origin != null && OBJECTS.remove(arg(a, 1)) != null);
        });
        Host.define("user32", "PrintWindow", a -> {
            HostWindow window = WindowsUser32.window(arg(a, 0));
            return result(window != null && window.isShowing()
                    && draw(dc(arg(a, 1)), Desktop.render(window), 0, 0));
        });
        Host.define("user32", "GetIconInfo", a -> {
            BufferedImage icon = bitmap(arg(a, 0));
            if (icon == null) {
                return 0L;
            }
            int width = icon.getWidth();
            int height = icon.getHeight();
            BufferedImage color = copy(icon, BufferedImage.TYPE_INT_ARGB);
            // The AND mask: white where the icon is transparent.
            BufferedImage mask = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
            for (int i = 0; i < width * height; i++) {
                mask.setRGB(i % width, i / width, color.getRGB(i % width, i / width) >>> 24 == 0 ? 0xFFFFFF : 0);
            }
            // ICONINFO: fIcon, xHotspot, yHotspot, hbmMask, hbmColor.
            com.sun.jna.Pointer info = memory(a, 1);
            info.write(0, new int[] {1, width / 2, height / 2}, 0, 3);
            info.setLong(16, handleOf(mask));
            info.setLong(24, handleOf(color));
            return 1L;
        });
    }

    /**
     * GetDIBits(hdc, hbm, start, lines, bits, info, usage). Without a buffer it fills the header
     * with the bitmap's format; with one it writes the lines as 32-bit pixels, blue first, top-down
     * when the header's height is negative, and the colour masks after the header for BI_BITFIELDS.
     */
    private static Object getDIBits(Object[] a) {
        BufferedImage image = bitmap(arg(a, 1));
        com.sun.jna.Pointer info = memory(a, 5);
        if (dc(arg(a, 0)) == null || image == null) {
            return 0L;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        if (arg(a, 4) == 0) {
            info.write(4, new int[] {width, height}, 0, 2);
            info.write(12, new short[] {1, 32}, 0, 2);
            info.write(16, new int[] {BI_RGB, width * height * 4}, 0, 2);
            return 1L;
        }
        if (info.getShort(14) != 32) {
            return 0L;
        }
        if (info.getInt(16) == BI_BITFIELDS) {
            info.write(40, new int[] {0xFF0000, 0xFF00, 0xFF}, 0, 3);
        }
        com.sun.jna.Pointer bits = memory(a, 4);
        boolean topDown = info.getInt(8) < 0;
        int first = (int) arg(a, 2);
        int lines = Math.max(0, Math.min((int) arg(a, 3), height - first));
        for (int line = 0; line < lines; line++) {
            int y = topDown ? first + line : height - 1 - first - line;
            bits.write(4L * line * width, image.getRGB(0, y, width, 1, null, 0, width), 0, width);
        }
        return (long) lines;
    }

    /**
     * The pixels a DC shows in an area: the screen's for a screen or window DC (black off the
     * screen), its bitmap's for a memory DC.
     */
    private static BufferedImage pixels(DC dc, Rectangle area) {
        BufferedImage pixels = new BufferedImage(area.width, area.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = pixels.createGraphics();
        if (dc.origin == null) {
            g.drawImage(bitmap(dc.bitmap), -area.x, -area.y, null);
        } else {
            area.translate(dc.origin.x, dc.origin.y);
            Rectangle shown = area.intersection(Desktop.screen());
            if (!shown.isEmpty()) {
                g.drawImage(Desktop.capture(shown), shown.x - area.x, shown.y - area.y, null);
            }
        }
        g.dispose();
        return pixels;
    }

    /**
     * Draws the pixels into the bitmap of a memory DC; false for any other DC.
     */
    private static boolean draw(DC dc, BufferedImage pixels, int x, int y) {
        if (dc == null || dc.origin != null) {
            return false;
        }
        Graphics2D g = bitmap(dc.bitmap).createGraphics();
        g.drawImage(pixels, x, y, null);
        g.dispose();
        return true;
    }

    /**
     * The pixels of a DIB section: 32-bit words (blue, green, red, alpha) in memory that the
     * caller writes, rows top-down when the height is negative, bottom-up otherwise.
     */
    private static final class DibBits extends DataBuffer {
        final com.sun.jna.Memory memory;
        private final int width;
        private final int height;

        DibBits(int width, int height) {
            super(TYPE_INT, width * Math.abs(height));
            this.width = width;
            this.height = height;
            memory = new com.sun.jna.Memory(4L * getSize());
            memory.clear();
        }

        private long offset(int i) {
            return 4L * (height < 0 ? i : (height - 1 - i / width) * width + i % width);
        }

        public int getElem(int bank, int i) {
            return memory.getInt(offset(i));
        }

        public void setElem(int bank, int i, int value) {
            memory.setInt(offset(i), value);
        }

        BufferedImage image() {
            int[] masks = {0xFF0000, 0xFF00, 0xFF, 0xFF000000};
            return new BufferedImage(ColorModel.getRGBdefault(), Raster.createWritableRaster(
                    new SinglePixelPackedSampleModel(TYPE_INT, width, Math.abs(height), masks), this, null),
                    false, null);
        }
    }

    /**
     * The number of GDI objects alive: DCs, bitmaps and icons.
     */
    public static int objects() {
        return OBJECTS.size();
    }

    private static boolean isSelected(long bitmap) {
        synchronized (OBJECTS) {
            return OBJECTS.values().stream()
                    .anyMatch(object -> object instanceof DC && ((DC) object).bitmap == bitmap);
        }
    }

    private static void gdi32(String name, NativeFunction function) {
        Host.define("gdi32", name, function);
    }

    private static DC dc(long handle) {
        Object object = OBJECTS.get(handle);
        return object instanceof DC ? (DC) object : null;
    }

    /** The pixels of a bitmap or icon; null for another handle. */
    static BufferedImage bitmap(long handle) {
        Object object = OBJECTS.get(handle);
        return object instanceof BufferedImage ? (BufferedImage) object : null;
    }

    /** The handle of a GDI object, which gets one on first use. */
    static long handleOf(Object object) {
        synchronized (OBJECTS) {
            for (Map.Entry<Long, Object> entry : OBJECTS.entrySet()) {
                if (entry.getValue() == object) {
                    return entry.getKey();
                }
            }
            long handle = nextHandle;
            nextHandle += 4;
            OBJECTS.put(handle, object);
            return handle;
        }
    }

    /** A copy of an image's pixels in an image of the type. */
    static BufferedImage copy(BufferedImage image, int type) {
        int width = image.getWidth();
        int height = image.getHeight();
        BufferedImage copy = new BufferedImage(width, height, type);
        copy.setRGB(0, 0, width, height, image.getRGB(0, 0, width, height, null, 0, width), 0, width);
        return copy;
    }
}
