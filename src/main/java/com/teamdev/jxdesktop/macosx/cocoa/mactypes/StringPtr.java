/*
 * Gives AnsiString this type name, adding no members or constructors.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.AnsiString;

public
class StringPtr extends AnsiString {
}
