package com.teamdev.jxdesktop.dnd;

enum OS {
    Unknown,
    Windows,
    MacOSX,
    Linux,;

    public static OS detect() {
        // Uses the same name rules as PlatformContext. "SunOS" and any other name give Unknown.
        String name =  System.getProperty("os.name");
        if(name.startsWith("Windows")) {
            return Windows;
        } else if(name.equals("Linux")) {
            return Linux;
        } else if(name.startsWith("Mac")) {
            return MacOSX;
        }
        return Unknown;
    }
}
