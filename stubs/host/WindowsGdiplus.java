/*
 * Part of the host stand-in: the GDI+ functions of Windows that the library calls, with the five
 * built-in image encoders; images are saved through ImageIO. Not a port of Windows.
 */
package host;

import static host.WindowsUser32.arg;
import static host.WindowsUser32.memory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

/**
 * Windows' GDI+: start-up and shut-down, bitmaps made from GDI bitmaps, the encoders, saving to a
 * file.
 */
public final class WindowsGdiplus {

    private static final long OK = 0;
    private static final long INVALID_PARAMETER = 2;
    private static final long WIN32_ERROR = 7;
    private static final long UNSUPPORTED_GDIPLUS_VERSION = 17;
    /** The encoders' formats, as ImageIO and the MIME types name them. */
    private static final String[] FORMATS = {"bmp", "jpeg", "gif", "tiff", "png"};
    /** What each encoder's CLSID adds to the first field of the bmp one's. */
    private static final int[] CLSID_STEPS = {0, 1, 2, 5, 6};
    /** Encoder, decoder, supports bitmaps, built in. */
    private static final int CODEC_FLAGS = 0x10007;
    private static final int CODEC_INFO_SIZE = 104;

    /** GDI+ images by address. */
    private static final Map<Long, BufferedImage> IMAGES = new ConcurrentHashMap<Long, BufferedImage>();
    private static final AtomicLong NEXT_IMAGE = new AtomicLong();
    /** The sessions started and not shut down. */
    private static long sessions;

    private WindowsGdiplus() {
    }

    static void install() {
        IMAGES.clear();
        NEXT_IMAGE.set(0x7E000000);
        Host.define("gdiplus", "GdiplusStartup", a -> {
            if (memory(a, 1).getInt(0) != 1) {
                return UNSUPPORTED_GDIPLUS_VERSION;
            }
            // The token is a ULONG_PTR.
            memory(a, 0).setLong(0, ++sessions);
            return OK;
        });
        Host.define("gdiplus", "GdiplusShutdown", a -> {
            sessions--;
            return null;
        });
        Host.define("gdiplus", "GdipDisposeImage", a -> IMAGES.remove(arg(a, 0)) == null ? INVALID_PARAMETER : OK);
        Host.define("gdiplus", "GdipCreateBitmapFromHBITMAP", a -> {
            BufferedImage bitmap = WindowsGdi32.bitmap(arg(a, 0));
            if (bitmap == null) {
                return INVALID_PARAMETER;
            }
            long image = NEXT_IMAGE.getAndAdd(0x10);
            IMAGES.put(image, WindowsGdi32.copy(bitmap, BufferedImage.TYPE_INT_RGB));
            memory(a, 2).setLong(0, image);
            return OK;
        });
        Host.define("gdiplus", "GdipGetImageEncodersSize", a -> {
            memory(a, 0).setInt(0, FORMATS.length);
            memory(a, 1).setInt(0, encoders(null));
            return OK;
        });
        Host.define("gdiplus", "GdipGetImageEncoders", a -> {
            if (arg(a, 0) != FORMATS.length || arg(a, 1) < encoders(null)) {
                return INVALID_PARAMETER;
            }
            encoders(memory(a, 2));
            return OK;
        });
        Host.define("gdiplus", "GdipSaveImageToFile", a -> {
            BufferedImage image = IMAGES.get(arg(a, 0));
            byte[] clsid = memory(a, 2).getByteArray(0, 16);
            for (int i = 0; i < FORMATS.length; i++) {
                if (image != null && Arrays.equals(clsid, clsid(i))) {
                    try {
                        File file = new File(Host.wideString(arg(a, 1)));
                        return ImageIO.write(image, FORMATS[i], file) ? OK : WIN32_ERROR;
                    } catch (IOException e) {
                        return WIN32_ERROR;
                    }
                }
            }
            return INVALID_PARAMETER;
        });
    }

    /**
     * The number of GDI+ sessions and images alive.
     */
    public static int objects() {
        return (int) sessions + IMAGES.size();
    }

    /**
     * Lays the encoders out in the buffer, when there is one, as ImageCodecInfo entries followed by
     * their strings; returns the bytes they take.
     */
    private static int encoders(com.sun.jna.Pointer buffer) {
        int end = FORMATS.length * CODEC_INFO_SIZE;
        for (int i = 0; i < FORMATS.length; i++) {
            String name = FORMATS[i].toUpperCase();
            // CodecName, DllName (none), FormatDescription, FilenameExtension, MimeType.
            String[] strings = {"Built-in " + name + " Codec", null, name, "*." + name, "image/" + FORMATS[i]};
            int entry = i * CODEC_INFO_SIZE;
            if (buffer != null) {
                buffer.write(entry, clsid(i), 0, 16);
                buffer.write(entry + 72, new int[] {CODEC_FLAGS, 1}, 0, 2);
            }
            for (int s = 0; s < strings.length; s++) {
                byte[] text = strings[s] == null ? new byte[0]
                        : (strings[s] + '\0').getBytes(StandardCharsets.UTF_16LE);
                if (buffer != null) {
                    buffer.setPointer(entry + 32 + 8 * s, text.length == 0 ? null : buffer.share(end));
                    buffer.write(end, text, 0, text.length);
                }
                end += text.length;
            }
        }
        return end;
    }

    /** The CLSID of an encoder, {557CF40x-1A04-11D3-9A73-0000F81EF32E}, in memory order. */
    private static byte[] clsid(int encoder) {
        return WindowsOle.guid(String.format("{557CF40%X-1A04-11D3-9A73-0000F81EF32E}", CLSID_STEPS[encoder]));
    }
}
