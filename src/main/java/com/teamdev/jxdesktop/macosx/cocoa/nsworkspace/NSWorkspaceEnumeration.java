/*
 * Holds workspace launch options as an Int value, with each option a single bit so that options
 * combine by bitwise OR. The constructors only pass the value or parameter on to Int.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsworkspace;

import com.jniwrapper.Int;
import com.jniwrapper.IntegerParameter;

public class NSWorkspaceEnumeration extends Int {
    public static final int    NSWorkspaceLaunchAndPrint                       = 0x00000002;
    public static final int    NSWorkspaceLaunchInhibitingBackgroundOnly       = 0x00000080;
    public static final int    NSWorkspaceLaunchWithoutAddingToRecents         = 0x00000100;
    public static final int    NSWorkspaceLaunchWithoutActivation              = 0x00000200;
    public static final int    NSWorkspaceLaunchAsync                          = 0x00010000;
    public static final int    NSWorkspaceLaunchAllowingClassicStartup         = 0x00020000;
    public static final int    NSWorkspaceLaunchPreferringClassic              = 0x00040000;
    public static final int    NSWorkspaceLaunchNewInstance                    = 0x00080000;
    public static final int    NSWorkspaceLaunchAndHide                        = 0x00100000;
    public static final int    NSWorkspaceLaunchAndHideOthers                  = 0x00200000;
    
    /**
     * Combines two flags: 0x00010000 | 0x00020000 gives 0x00030000, so the default sets both the
     * asynchronous and the classic-startup bits.
     */
    public static final int    NSWorkspaceLaunchDefault  =
            (NSWorkspaceLaunchAsync | NSWorkspaceLaunchAllowingClassicStartup);
    
    public NSWorkspaceEnumeration() {
        super();
    }

    public NSWorkspaceEnumeration(long value) {
        super(value);
    }

    public NSWorkspaceEnumeration(IntegerParameter parameter) {
        super(parameter);
    }
}
