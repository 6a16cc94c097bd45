/*
 * Names the Float80 type, adding no members or constructors.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public
class extended80 extends Float80 {
}
