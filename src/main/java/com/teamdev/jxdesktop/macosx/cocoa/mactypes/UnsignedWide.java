/*
 * Names UnsignedWideStructure, two unsigned 32-bit fields, without adding members.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public
class UnsignedWide extends UnsignedWideStructure {
}
