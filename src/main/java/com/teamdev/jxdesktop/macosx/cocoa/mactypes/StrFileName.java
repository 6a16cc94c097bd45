/*
 * Names the Str63 type; its implicit constructor allocates 64 unsigned bytes.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public
class StrFileName extends Str63 {
}
