package com.teamdev.jxdesktop.macosx.coregraphics;

import com.jniwrapper.Pointer;

/**
 * Typed handle to a CoreGraphics data provider, the source of an image's bytes.
 */
public class CGDataProviderRef extends Pointer.Void {
}
