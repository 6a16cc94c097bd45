/*
 * Reuses ConstStr63Param under its own type name, adding no members or checks.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public class ConstStrFileNameParam extends ConstStr63Param
{

}
