/*
 * Reuses the four-field FixedRectStructure layout under its own name, adding no members.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public class FixedRect extends FixedRectStructure
{
}
