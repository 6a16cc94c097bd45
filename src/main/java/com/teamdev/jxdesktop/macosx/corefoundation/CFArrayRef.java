/*
 * Marker pointer type for a Core Foundation array reference, as taken by CFArray.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.Pointer;

public class CFArrayRef extends Pointer.Void {
}
