package com.teamdev.jxdesktop;

/**
 * Detects the current operating system.
 */
public final class PlatformContext {

    private static final boolean WINDOWS;
    private static final boolean LINUX;
    private static final boolean MAC_OS_X;
    private static final boolean SUN_OS;
    private static final String VERSION;

    static {
        // os.name is read once, when the class loads, so these flags stay fixed for the life of
        // the JVM. "Windows" and "Mac" are prefix matches, so "Windows 10" and "Mac OS X" both
        // match; "Linux" and "SunOS" must match exactly.
        String name = System.getProperty("os.name");
        WINDOWS = name.startsWith("Windows");
        LINUX = name.equals("Linux");
        MAC_OS_X = name.startsWith("Mac");
        SUN_OS = name.equals("SunOS");

        VERSION = System.getProperty("os.version");
    }

    /**
     * Returns true if running on Windows.
     * @return true if running on Windows, else false
     */
    public static boolean isWindows() {
        return WINDOWS;
    }

    /**
     * Returns true if running on Linux.
     * @return true if running on Linux, else false
     */
    public static boolean isLinux() {
        return LINUX;
    }

    /**
     * Returns true if running on Mac OS X.
     * @return true if running on Mac OS X, else false
     */
    public static boolean isMacOS() {
        return MAC_OS_X;
    }

    /**
     * Returns true if running on SunOS.
     * @return true if running on SunOS, else false
     */
    public static boolean isSunOS() {
        return SUN_OS;
    }

    /**
     * Returns true if Mac OS X 'Tiger'.
     * @return true if running on Mac OS X 10.4, else false
     */
    public static boolean isTiger() {
        // Prefix match on os.version, so "10.4.11" counts as 10.4.
        return isMacOS() && VERSION.startsWith("10.4");
    }

    /**
     * Returns true if Mac OS X 'Leopard'.
     * @return true if running on Mac OS X 10.5, else false
     */
    public static boolean isLeopard() {
        return isMacOS() && VERSION.startsWith("10.5");
    }

}
