/*
 * Reuses FourCharCode under its own name, so it stays an unsigned 32-bit value.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public class OSType extends FourCharCode
{
}
