/*
 * Int-based native value that also carries shared integer constants. The constructors pass a long
 * or another IntegerParameter straight to Int, so an instance can hold any of these constants. The
 * constants fall into groups: zero-valued status and option markers, a one-element array length,
 * an unknown-type code, text style flags and development stage values.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Int;
import com.jniwrapper.IntegerParameter;

public class MacTypesEnumeration extends Int
{
    public MacTypesEnumeration()
    {
        super();
    }

    public MacTypesEnumeration(long defaultValue)
    {
        super(defaultValue);
    }

    public MacTypesEnumeration(IntegerParameter parameter)
    {
        super(parameter);
    }

    /**
     * noErr and kNilOptions are both 0, so a value alone cannot tell them apart.
     */
    public static final int noErr = 0; // 0 
    public static final int kNilOptions = 0; // 0 

    /**
     * Written as 1 rather than 0, so an array declared with it keeps one element.
     */
    public static final int kVariableLengthArray = 1; // 1 

    public static final int kUnknownType = 1061109567; // 0x3F3F3F3F 

    /**
     * Style values from bold to extend are distinct powers of two and combine with OR, e.g. bold |
     * underline = 1 | 4 = 5; normal is 0, meaning no bits set.
     */
    public static final int normal = 0; // 0 
    public static final int bold = 1; // 1 
    public static final int italic = 2; // 2 
    public static final int underline = 4; // 4 
    public static final int outline = 8; // 8 
    public static final int shadow = 16; // 0x10 
    public static final int condense = 32; // 0x20 
    public static final int extend = 64; // 0x40 
    /**
     * Stage values step by 32 (32, 64, 96, 128) and overlap the style flags, e.g. developStage
     * equals condense, so a stage and a style should not share one field.
     */
    public static final int developStage = 32; // 0x20 
    public static final int alphaStage = 64; // 0x40 
    public static final int betaStage = 96; // 0x60 
    public static final int finalStage = 128; // 0x80 
}
