package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.UInt32;

/**
 * CFHashCode represents a value returned by a CFType's hash callback,
 * as well as the return value of CFHash.
 */
public class CFHashCode extends UInt32 {
}
