/*
 * Reuses the Float96Structure layout under its own name, adding no members.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public class Float96 extends Float96Structure
{

}
