/*
 * Names VersRecStructure under this type name without adding members.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

public
class VersRec extends VersRecStructure {
}
