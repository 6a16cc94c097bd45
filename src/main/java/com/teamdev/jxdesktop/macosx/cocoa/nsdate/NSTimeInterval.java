package com.teamdev.jxdesktop.macosx.cocoa.nsdate;

import com.jniwrapper.DoubleFloat;

/**
 * A time interval in seconds, a C double.
 */
public class NSTimeInterval extends DoubleFloat {
}
