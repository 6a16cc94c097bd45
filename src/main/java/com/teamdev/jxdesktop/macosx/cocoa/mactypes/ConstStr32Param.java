/*
 * AnsiString given its own name for native signatures, adding no members.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.AnsiString;

public class ConstStr32Param extends AnsiString
{
}
