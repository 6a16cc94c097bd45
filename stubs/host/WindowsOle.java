/*
 * Part of the host stand-in for Windows: OLE (ole32), global memory (kernel32), clipboard formats
 * (user32), the shell's drag image helper, and the shell as the target of a drag and as the place
 * of a paste: it enumerates the data object's formats, reads
 * FileGroupDescriptorW and each file's FileContents stream, and writes the files into its folder.
 * Not a port of Windows.
 */
package host;

import static host.WindowsUser32.arg;
import static host.WindowsUser32.define;
import static host.WindowsUser32.memory;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * OLE, the clipboard and the shell as a drop target. The public fields are the model a program
 * sets up (the shell's folder and what the user does) and reads back (what the shell took).
 */
public final class WindowsOle {

    private static final int S_OK = 0;
    private static final int S_FALSE = 1;
    private static final int DRAGDROP_S_DROP = 0x40100;
    private static final int DRAGDROP_S_CANCEL = 0x40101;
    private static final int E_NOTIMPL = 0x80004001;
    private static final int E_NOINTERFACE = 0x80004002;
    private static final int E_FAIL = 0x80004005;
    private static final int E_INVALIDARG = 0x80070057;
    private static final int DV_E_FORMATETC = 0x80040064;
    private static final int REGDB_E_CLASSNOTREG = 0x80040154;
    private static final int CO_E_NOTINITIALIZED = 0x800401F0;
    private static final int STG_E_MEDIUMFULL = 0x80030070;
    private static final int MK_LBUTTON = 1;
    private static final int DATADIR_GET = 1;
    private static final int DVASPECT_CONTENT = 1;
    private static final int TYMED_HGLOBAL = 1;
    private static final int TYMED_ISTREAM = 4;
    private static final int TYMED_ISTORAGE = 8;
    private static final int GMEM_ZEROINIT = 0x40;
    private static final int CLSCTX_INPROC_SERVER = 1;
    private static final int STATFLAG_NONAME = 1;
    private static final int FD_WRITESTIME = 0x20;
    private static final int FILEDESCRIPTORW_SIZE = 592;
    private static final long EPOCH_OFFSET = 11644473600000L;
    private static final byte[] CLSID_DRAG_DROP_HELPER = guid("{4657278A-411B-11d2-839A-00C04FD918D0}");
    private static final byte[] IID_IDRAG_SOURCE_HELPER = guid("{DE5BF786-477A-11d2-839D-00C04FD918D0}");
    private static final byte[] IID_IUNKNOWN = guid("{00000000-0000-0000-C000-000000000046}");

    /** The folder of the shell window the files are dropped on; a new temporary one when null. */
    public static File dropFolder;
    /** The effect the shell applies to a drop: DROPEFFECT_COPY 1 or DROPEFFECT_MOVE 2. */
    public static int dropEffect;
    /** True when the user presses Esc during the drag rather than letting the button go. */
    public static boolean escape;
    /** The files the shell took in its last drop or paste. */
    public static List<ShellFile> files;
    /** The thread whose input the dragging thread shared during the last drag. */
    public static Thread dragInputThread;
    /** The image the drag image helper received, and the cursor's offset in it. */
    public static BufferedImage dragImage;
    public static Point dragImageOffset;
    /** The thread that put the data object on the clipboard. */
    public static Thread clipboardOwner;

    /** The clipboard's data object (IDataObject*), 0 when empty. */
    private static long clipboard;
    private static final Set<Thread> OLE_THREADS = ConcurrentHashMap.newKeySet();
    private static final Map<String, Integer> FORMATS = new HashMap<String, Integer>();
    private static final Map<Long, Memory> GLOBALS = new ConcurrentHashMap<Long, Memory>();
    /** Host objects that native code points at, kept from the collector. */
    private static final List<Memory> OBJECTS = new ArrayList<Memory>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(0x40004);

    /**
     * A file the shell took: what its FILEDESCRIPTORW says, and where the shell wrote it.
     */
    public static final class ShellFile {
        public final String name;
        /** The FD_* flags saying which fields are given. */
        public final int flags;
        public final int attributes;
        public final long size;
        /** The last write time, in milliseconds since 1970. */
        public final long writeTime;
        public File file;

        ShellFile(Pointer descriptor) {
            flags = descriptor.getInt(0);
            attributes = descriptor.getInt(36);
            writeTime = descriptor.getLong(56) / 10000 - EPOCH_OFFSET;
            size = (descriptor.getInt(64) & 0xFFFFFFFFL) << 32 | descriptor.getInt(68) & 0xFFFFFFFFL;
            name = Host.wideString(Pointer.nativeValue(descriptor) + 72);
        }
    }

    private WindowsOle() {
    }

    static synchronized void install() {
        dropFolder = null;
        dropEffect = 1;
        escape = false;
        files = new ArrayList<ShellFile>();
        dragInputThread = null;
        dragImage = null;
        dragImageOffset = null;
        clipboardOwner = null;
        clipboard = 0;
        OLE_THREADS.clear();
        GLOBALS.clear();
        Host.define("ole32", "OleInitialize", a -> (long) (OLE_THREADS.add(Thread.currentThread()) ? S_OK : S_FALSE));
        Host.define("ole32", "OleUninitialize", a -> {
            OLE_THREADS.remove(Thread.currentThread());
            return null;
        });
        Host.define("ole32", "DoDragDrop", a -> (long) doDragDrop(arg(a, 0), arg(a, 1), (int) arg(a, 2), memory(a, 3)));
        Host.define("ole32", "OleSetClipboard", a -> (long) setClipboard(arg(a, 0)));
        Host.define("ole32", "OleDuplicateData", a -> duplicate(arg(a, 0)));
        Host.define("ole32", "ReleaseStgMedium", a -> releaseStgMedium(memory(a, 0)));
        Host.define("ole32", "CoCreateInstance", a -> (long) createInstance(arg(a, 0), (int) arg(a, 2), arg(a, 3), memory(a, 4)));
        define("RegisterClipboardFormatW", a -> (long) format(Host.wideString(arg(a, 0))));
        Host.define("kernel32", "GlobalAlloc", a -> globalAlloc((int) arg(a, 0), arg(a, 1)));
        Host.define("kernel32", "GlobalLock", a -> GLOBALS.containsKey(arg(a, 0)) ? Pointer.nativeValue(GLOBALS.get(arg(a, 0))) : 0L);
        // Windows answers 0 both when a block comes unlocked and for a bad handle (the error goes to
        // GetLastError, which is not kept). The stand-in does not move blocks, so no lock count is
        // kept: every unlock unlocks.
        Host.define("kernel32", "GlobalUnlock", a -> 0L);
        Host.define("kernel32", "RtlMoveMemory", a -> {
            memory(a, 0).write(0, memory(a, 1).getByteArray(0, (int) arg(a, 2)), 0, (int) arg(a, 2));
            return null;
        });
    }

    /**
     * The drag: the pointer goes over the shell's folder with the left button held, then the
     * user lets the button go (the shell takes the files) or presses Esc.
     */
    private static int doDragDrop(long data, long source, int allowed, Pointer effect) {
        if (!OLE_THREADS.contains(Thread.currentThread())) {
            return CO_E_NOTINITIALIZED;
        }
        dragInputThread = WindowsThreads.inputAttachedTo(Thread.currentThread());
        effect.setInt(0, 0);
        int applied = dropEffect & allowed;
        int result = call(source, 3, 0, MK_LBUTTON);
        if (result == S_OK) {
            call(source, 4, applied);
            result = escape ? call(source, 3, 1, MK_LBUTTON) : call(source, 3, 0, 0);
        }
        if (result != DRAGDROP_S_DROP) {
            return result;
        }
        if (applied == 0) {
            // The shell accepts none of the effects offered.
            return DRAGDROP_S_CANCEL;
        }
        try {
            files = readFiles(data, dropFolder());
        } catch (Failure e) {
            return e.result;
        }
        effect.setInt(0, applied);
        return DRAGDROP_S_DROP;
    }

    private static File dropFolder() {
        if (dropFolder == null) {
            try {
                dropFolder = Files.createTempDirectory("shell-drop").toFile();
            } catch (IOException e) {
                throw new Failure(E_FAIL);
            }
        }
        return dropFolder;
    }

    private static synchronized int setClipboard(long dataObject) {
        if (!OLE_THREADS.contains(Thread.currentThread())) {
            return CO_E_NOTINITIALIZED;
        }
        if (clipboard != 0) {
            call(clipboard, 2);
        }
        if (dataObject != 0) {
            call(dataObject, 1);
        }
        clipboard = dataObject;
        clipboardOwner = dataObject == 0 ? null : Thread.currentThread();
        return S_OK;
    }

    /**
     * Pastes the clipboard's files into the folder, as the shell does.
     */
    public static List<ShellFile> paste(File folder) {
        long dataObject;
        synchronized (WindowsOle.class) {
            dataObject = clipboard;
        }
        if (dataObject == 0) {
            throw new IllegalStateException("The clipboard is empty");
        }
        try {
            return files = readFiles(dataObject, folder);
        } catch (Failure e) {
            throw new IllegalStateException(String.format("Paste failed: 0x%08X", e.result));
        }
    }

    /**
     * Reads the files of a data object as the shell does and writes them into the folder.
     */
    private static List<ShellFile> readFiles(long data, File folder) {
        Memory out = new Memory(8);
        check(call(data, 8, DATADIR_GET, Pointer.nativeValue(out)));
        long enumerator = out.getLong(0);
        Memory format = new Memory(32);
        Memory fetched = new Memory(4);
        fetched.clear();
        Set<Integer> offered = new HashSet<Integer>();
        while (call(enumerator, 3, 1, Pointer.nativeValue(format), Pointer.nativeValue(fetched)) == S_OK
                && fetched.getInt(0) == 1) {
            offered.add(format.getShort(0) & 0xFFFF);
        }
        call(enumerator, 2);
        int descriptors = format("FileGroupDescriptorW");
        int contents = format("FileContents");
        if (!offered.contains(descriptors) || !offered.contains(contents)) {
            throw new Failure(DV_E_FORMATETC);
        }
        Memory request = formatEtc(descriptors, -1, TYMED_HGLOBAL);
        Memory medium = new Memory(24);
        check(call(data, 5, Pointer.nativeValue(request)));
        check(call(data, 3, Pointer.nativeValue(request), Pointer.nativeValue(medium)));
        Pointer group = GLOBALS.get(medium.getLong(8));
        List<ShellFile> result = new ArrayList<ShellFile>();
        for (int i = 0; i < group.getInt(0); i++) {
            result.add(new ShellFile(group.share(4 + (long) FILEDESCRIPTORW_SIZE * i)));
        }
        releaseStgMedium(medium);
        for (int i = 0; i < result.size(); i++) {
            ShellFile shellFile = result.get(i);
            // The shell takes a file's contents as a stream or a storage, whichever is offered.
            request = formatEtc(contents, i, TYMED_ISTREAM | TYMED_ISTORAGE);
            check(call(data, 5, Pointer.nativeValue(request)));
            check(call(data, 3, Pointer.nativeValue(request), Pointer.nativeValue(medium)));
            shellFile.file = new File(folder, shellFile.name);
            readStream(medium.getLong(8), shellFile.file);
            releaseStgMedium(medium);
            if ((shellFile.flags & FD_WRITESTIME) != 0) {
                shellFile.file.setLastModified(shellFile.writeTime);
            }
        }
        return result;
    }

    private static void readStream(long stream, File file) {
        Memory statistics = new Memory(80);
        check(call(stream, 12, Pointer.nativeValue(statistics), STATFLAG_NONAME));
        check(call(stream, 5, 0, 0, 0));
        Memory buffer = new Memory(8192);
        Memory read = new Memory(4);
        try (OutputStream out = new FileOutputStream(file)) {
            int result;
            do {
                result = call(stream, 3, Pointer.nativeValue(buffer), buffer.size(), Pointer.nativeValue(read));
                check(result);
                out.write(buffer.getByteArray(0, read.getInt(0)));
            } while (result == S_OK);
        } catch (IOException e) {
            throw new Failure(STG_E_MEDIUMFULL);
        }
    }

    private static Memory formatEtc(int format, int index, int tymed) {
        Memory formatEtc = new Memory(32);
        formatEtc.clear();
        formatEtc.setShort(0, (short) format);
        formatEtc.setInt(16, DVASPECT_CONTENT);
        formatEtc.setInt(20, index);
        formatEtc.setInt(24, tymed);
        return formatEtc;
    }

    /**
     * Frees a medium: GlobalFree for memory, Release for a stream or storage, then Release of
     * pUnkForRelease.
     */
    private static Object releaseStgMedium(Pointer medium) {
        int tymed = medium.getInt(0);
        long handle = medium.getLong(8);
        long unknown = medium.getLong(16);
        if (tymed == TYMED_HGLOBAL && unknown == 0) {
            GLOBALS.remove(handle);
        } else if ((tymed == TYMED_ISTREAM || tymed == TYMED_ISTORAGE) && handle != 0) {
            call(handle, 2);
        }
        if (unknown != 0) {
            call(unknown, 2);
        }
        return null;
    }

    private static long globalAlloc(int flags, long size) {
        Memory block = new Memory(Math.max(size, 1));
        if ((flags & GMEM_ZEROINIT) != 0) {
            block.clear();
        }
        long handle = NEXT_HANDLE.getAndAdd(4);
        GLOBALS.put(handle, block);
        return handle;
    }

    private static long duplicate(long handle) {
        Memory source = GLOBALS.get(handle);
        if (source == null) {
            return 0;
        }
        long copy = globalAlloc(0, source.size());
        GLOBALS.get(copy).write(0, source.getByteArray(0, (int) source.size()), 0, (int) source.size());
        return copy;
    }

    /**
     * RegisterClipboardFormatW: one id per name, whatever its case.
     */
    private static synchronized int format(String name) {
        String key = name.toLowerCase();
        Integer id = FORMATS.get(key);
        if (id == null) {
            id = 0xC000 + FORMATS.size();
            FORMATS.put(key, id);
        }
        return id;
    }

    /**
     * CoCreateInstance: only the shell's drag image helper is registered.
     */
    private static int createInstance(long clsid, int context, long iid, Pointer out) {
        out.setLong(0, 0);
        if (!Arrays.equals(bytes(clsid), CLSID_DRAG_DROP_HELPER) || (context & CLSCTX_INPROC_SERVER) == 0) {
            return REGDB_E_CLASSNOTREG;
        }
        if (!isHelperInterface(iid)) {
            return E_NOINTERFACE;
        }
        int[] references = {1};
        out.setLong(0, comObject(
                a -> {
                    boolean known = isHelperInterface(arg(a, 1));
                    memory(a, 2).setLong(0, known ? arg(a, 0) : 0);
                    references[0] += known ? 1 : 0;
                    return (long) (known ? S_OK : E_NOINTERFACE);
                },
                a -> (long) ++references[0],
                a -> (long) --references[0],
                a -> (long) initializeFromBitmap(memory(a, 1)),
                a -> (long) E_NOTIMPL));
        return S_OK;
    }

    private static boolean isHelperInterface(long iid) {
        return Arrays.equals(bytes(iid), IID_IDRAG_SOURCE_HELPER) || Arrays.equals(bytes(iid), IID_IUNKNOWN);
    }

    /**
     * IDragSourceHelper::InitializeFromBitmap: takes a copy of the SHDRAGIMAGE's bitmap.
     */
    private static int initializeFromBitmap(Pointer dragImageInfo) {
        BufferedImage bitmap = WindowsGdi32.bitmap(dragImageInfo.getLong(16));
        if (bitmap == null) {
            return E_INVALIDARG;
        }
        dragImage = WindowsGdi32.copy(bitmap, BufferedImage.TYPE_INT_ARGB);
        dragImageOffset = new Point(dragImageInfo.getInt(8), dragImageInfo.getInt(12));
        return S_OK;
    }

    /**
     * A COM object of the host: its first word points at a table of the methods' addresses.
     */
    private static synchronized long comObject(NativeFunction... methods) {
        Memory table = new Memory(8L * methods.length);
        for (int i = 0; i < methods.length; i++) {
            table.setLong(8L * i, Host.addCallback(methods[i]));
        }
        Memory object = new Memory(8);
        object.setPointer(0, table);
        OBJECTS.add(table);
        OBJECTS.add(object);
        return Pointer.nativeValue(object);
    }

    /**
     * Calls a method of a COM object by its slot in the virtual table, this pointer first.
     */
    private static int call(long object, int slot, long... args) {
        Object[] all = new Object[args.length + 1];
        all[0] = object;
        for (int i = 0; i < args.length; i++) {
            all[i + 1] = args[i];
        }
        Pointer table = new Pointer(object).getPointer(0);
        Object result = Host.callback(table.getLong(8L * slot), all);
        return result == null ? 0 : ((Number) result).intValue();
    }

    private static void check(int result) {
        if (result < 0) {
            throw new Failure(result);
        }
    }

    private static byte[] bytes(long address) {
        return new Pointer(address).getByteArray(0, 16);
    }

    /**
     * The 16 bytes of a GUID written "{...}": three little-endian numbers, then eight bytes.
     */
    static byte[] guid(String text) {
        UUID uuid = UUID.fromString(text.substring(1, text.length() - 1));
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(16).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        long high = uuid.getMostSignificantBits();
        buffer.putInt((int) (high >>> 32)).putShort((short) (high >>> 16)).putShort((short) high);
        buffer.order(java.nio.ByteOrder.BIG_ENDIAN).putLong(uuid.getLeastSignificantBits());
        return buffer.array();
    }

    /**
     * A failing result met while the shell reads a data object.
     */
    private static final class Failure extends RuntimeException {
        final int result;

        Failure(int result) {
            this.result = result;
        }
    }
}
