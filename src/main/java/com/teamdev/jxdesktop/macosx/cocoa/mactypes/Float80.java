/*
 * Reuses the Float80Structure layout under its own name, adding no members.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public class Float80 extends Float80Structure
{
}
