package com.teamdev.jxdesktop.macosx.coregraphics;

import com.teamdev.jxdesktop.macosx.cocoa.nsgeometry.NSSize;

/**
 * The CoreGraphics CGSize, laid out as NSSize.
 */
public class CGSize extends NSSize {
}
