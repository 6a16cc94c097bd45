/*
 * Lays out a version record as a NumVersion, a ShortInt country code, then two Str255 arrays of
 * 256 unsigned bytes each, registered with Structure.init in that order; getters return the
 * registered objects.
 */
package com.teamdev.jxdesktop.macosx.cocoa.mactypes;

import com.jniwrapper.Parameter;
import com.jniwrapper.ShortInt;
import com.jniwrapper.Structure;

/**
 * Version Record Struct
 */
public
class VersRecStructure extends Structure {
    private NumVersion _numericVersion = new NumVersion();
    private ShortInt _countryCode = new ShortInt();
    private Str255 _shortVersion = new Str255();
    private Str255 _reserved = new Str255();
    {
        // Field initializers run before this block, so no entry is null; swapping entries would
        // shift every later field.
        init(new Parameter[]{_numericVersion, _countryCode, _shortVersion, _reserved});
    }

    /**
     * Default constructor of the structure.
     */
    public VersRecStructure() {
    }

    public NumVersion get_NumericVersion() {
        return _numericVersion;
    }

    public ShortInt get_CountryCode() {
        return _countryCode;
    }

    public Str255 get_ShortVersion() {
        return _shortVersion;
    }

    public Str255 get_Reserved() {
        return _reserved;
    }
}
