/*
 * Renames the unsigned-byte Style type; only a no-argument constructor exists.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public
class StyleField extends Style {
}
