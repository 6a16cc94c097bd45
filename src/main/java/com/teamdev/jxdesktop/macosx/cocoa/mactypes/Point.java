/*
 * Reuses the two-field PointStructure layout under its own name, adding no members.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public class Point extends PointStructure
{

}
