package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

/**
 * MacTypes <code>NumVersion</code>: the four-byte version record.
 */
public class NumVersion extends NumVersionStructure
{
}
