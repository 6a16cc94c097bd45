/*
 * Reuses the two-field FixedPointStructure layout under its own name, adding no members.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public class FixedPoint extends FixedPointStructure
{
}
