package com.teamdev.jxdesktop.macosx.opengl;

import com.jniwrapper.Int32;

/**
 * CGL <code>CGLPixelFormatAttribute</code>: a C enumeration value.
 */
public class CGLPixelFormatAttribute extends Int32 {
}
