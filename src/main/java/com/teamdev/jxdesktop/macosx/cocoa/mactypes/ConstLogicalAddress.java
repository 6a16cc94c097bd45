/*
 * Untyped native pointer given its own name for signatures, adding no members.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

public class ConstLogicalAddress extends Pointer.Void
{
}
