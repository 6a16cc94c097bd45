package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Pointer;

/**
 * MacTypes <code>TimeBase</code>: a reference to a time base record.
 */
public class TimeBase extends Pointer.Void
{
}
