package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

/**
 * MacTypes <code>UniversalProcPtr</code>: a function pointer.
 */
public class UniversalProcPtr extends Pointer.Void
{
}
