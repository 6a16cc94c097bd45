/*
 * Names wideStructure, a signed and an unsigned 32-bit field.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public
class wide extends wideStructure {
}
