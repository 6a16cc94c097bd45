package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

/**
 * MacTypes <code>Ptr</code>: a pointer to a block of memory.
 */
public class Ptr extends Pointer.Void
{
}
