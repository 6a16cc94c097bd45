package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

/**
 * MacTypes <code>TimeScale</code>: time units per second, an SInt32.
 */
public class TimeScale extends SInt32
{
}
