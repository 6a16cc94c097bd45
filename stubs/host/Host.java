/*
 * The host stand-in: plays Windows 10 or Mac OS X on this machine for the native-call library
 * stand-in (com.jniwrapper). It keeps the tables of host functions by library, hands out callback
 * addresses, and switches the JVM to the operating system being played. Not a port of either
 * operating system.
 */
package host;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the host stand-in.
 */
public final class Host {

    /** The libraries the hosts offer, by the names the code loads them with. */
    private static final Map<String, Map<String, NativeFunction>> LIBRARIES =
            new HashMap<String, Map<String, NativeFunction>>();
    /** Callable addresses handed out to callbacks. */
    private static final Map<Long, NativeFunction> CALLBACKS = new HashMap<Long, NativeFunction>();
    private static final Map<Long, com.sun.jna.Memory> CALLBACK_SLOTS =
            new HashMap<Long, com.sun.jna.Memory>();

    static {
        String[] names = {"user32", "gdi32", "kernel32", "gdiplus", "ole32", "jniwrap"};
        for (String name : names) {
            LIBRARIES.put(name, new HashMap<String, NativeFunction>());
        }
        String[] frameworks = {"AppKit", "ApplicationServices", "Carbon", "CoreFoundation",
                "OpenGL", "System", "Foundation"};
        for (String name : frameworks) {
            LIBRARIES.put(framework(name), new HashMap<String, NativeFunction>());
        }
    }

    private Host() {
    }

    /**
     * Returns the path a framework is loaded by on Mac OS X.
     */
    public static String framework(String name) {
        return "/System/Library/Frameworks/" + name + ".framework/" + name;
    }

    /**
     * Makes this JVM run as the given system: starts AWT and loads its fonts first (they break
     * under a foreign os.name), then sets os.name and os.version, then installs that host's
     * functions. Call it before any class of the library loads.
     *
     * @param osName "Windows 10" or "Mac OS X"
     * @param osVersion "10.0", "10.5.8" (Leopard) or "10.4.11" (Tiger)
     */
    public static synchronized void runAs(String osName, String osVersion) {
        java.awt.Toolkit.getDefaultToolkit();
        java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
        javax.swing.UIManager.getLookAndFeel();
        new javax.swing.JLabel("AWT").getPreferredSize();
        // JNA loads its native part for the system it sees first: this machine's.
        com.sun.jna.Native.getDefaultStringEncoding();
        System.setProperty("os.name", osName);
        System.setProperty("os.version", osVersion);
        for (Map<String, NativeFunction> table : LIBRARIES.values()) {
            table.clear();
        }
        Desktop.reset();
        if (isWindows()) {
            // The Windows functions' tables are filled here.
            WindowsUser32.install();
            WindowsGdi32.install();
            WindowsGdiplus.install();
            WindowsThreads.install();
            WindowsOle.install();
            WindowsHooks.install();
            WindowsInput.install();
        } else {
            // The Mac OS X functions' tables are filled here.
            ObjC.install();
            MacWorkspace.install();
            MacAppKit.install();
            MacFinder.install();
            MacGraphics.install();
            MacAccessibility.install();
            MacCarbonEvents.install();
            MacInput.install();
        }
    }

    /**
     * True while this JVM plays Windows.
     */
    public static boolean isWindows() {
        return System.getProperty("os.name").startsWith("Windows");
    }

    /**
     * The size of a C long: 4 bytes on Windows, the word size elsewhere.
     */
    public static int longSize() {
        return isWindows() ? 4 : com.sun.jna.Native.LONG_SIZE;
    }

    /**
     * The character set of 8-bit strings: the ANSI code page on Windows, UTF-8 on Mac OS X.
     */
    public static Charset ansiCharset() {
        return Charset.forName(isWindows() ? "windows-1252" : "UTF-8");
    }

    /**
     * Reads the zero-terminated UTF-16 string at an address (JNA's wide strings take this
     * machine's 4-byte wchar_t); null for a NULL address.
     */
    public static String wideString(long address) {
        if (address == 0) {
            return null;
        }
        com.sun.jna.Pointer memory = new com.sun.jna.Pointer(address);
        int length = 0;
        while (memory.getShort(2L * length) != 0) {
            length++;
        }
        return new String(memory.getByteArray(0, 2 * length), java.nio.charset.StandardCharsets.UTF_16LE);
    }

    /**
     * Defines a function of a library.
     */
    public static synchronized void define(String library, String name, NativeFunction function) {
        table(library).put(name, function);
    }

    /**
     * True when the host offers the library.
     */
    public static synchronized boolean hasLibrary(String library) {
        return LIBRARIES.containsKey(library);
    }

    /**
     * Returns a library's function; fails loudly when the host has no such function.
     */
    public static synchronized NativeFunction function(String library, String name) {
        NativeFunction function = table(library).get(name);
        if (function == null) {
            throw new UnsatisfiedLinkError("Function " + name + " not found in " + library);
        }
        return function;
    }

    private static Map<String, NativeFunction> table(String library) {
        Map<String, NativeFunction> table = LIBRARIES.get(library);
        if (table == null) {
            throw new UnsatisfiedLinkError("Library not found: " + library);
        }
        return table;
    }

    /**
     * Gives a callback a callable address.
     */
    public static synchronized long addCallback(NativeFunction function) {
        com.sun.jna.Memory slot = new com.sun.jna.Memory(1);
        long address = com.sun.jna.Pointer.nativeValue(slot);
        CALLBACK_SLOTS.put(address, slot);
        CALLBACKS.put(address, function);
        return address;
    }

    /**
     * Calls the function at a callback address.
     */
    public static Object callback(long address, Object... args) {
        NativeFunction function;
        synchronized (Host.class) {
            function = CALLBACKS.get(address);
        }
        if (function == null) {
            throw new IllegalArgumentException("No callback at 0x" + Long.toHexString(address));
        }
        return function.call(args);
    }
}
