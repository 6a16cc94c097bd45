package com.teamdev.jxdesktop.macosx.coregraphics;

import com.teamdev.jxdesktop.macosx.cocoa.nsgeometry.NSPoint;

/**
 * The CoreGraphics CGPoint, laid out as NSPoint.
 */
public class CGPoint extends NSPoint {
}
