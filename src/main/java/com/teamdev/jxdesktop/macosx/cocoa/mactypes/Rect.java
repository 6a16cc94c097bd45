/*
 * Reuses the four-field RectStructure layout under its own name, adding no members.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public class Rect extends RectStructure
{
}
