/*
 * Marker pointer type for a Core Foundation boolean, filled in by CFBoolean.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.Pointer;

public class CFBooleanRef extends Pointer.Void {
}
