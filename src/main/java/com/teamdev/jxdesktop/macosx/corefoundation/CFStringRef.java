/*
 * Marks a void pointer as a Core Foundation string reference, with only the default constructor.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.Pointer;

public class CFStringRef extends Pointer.Void {
}
