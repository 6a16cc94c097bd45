/*
 * Reuses the two-field Float32PointStructure layout under its own name, adding no members.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public class Float32Point extends Float32PointStructure
{

}
