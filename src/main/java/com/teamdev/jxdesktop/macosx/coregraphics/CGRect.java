package com.teamdev.jxdesktop.macosx.coregraphics;

import com.teamdev.jxdesktop.macosx.cocoa.nsgeometry.NSRect;

/**
 * The CoreGraphics CGRect, laid out as NSRect.
 */
public class CGRect extends NSRect {
}
