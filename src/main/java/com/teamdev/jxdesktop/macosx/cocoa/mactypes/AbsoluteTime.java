/*
 * Reuses the UnsignedWide layout under its own type name, adding no members.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public class AbsoluteTime extends UnsignedWide {
}
