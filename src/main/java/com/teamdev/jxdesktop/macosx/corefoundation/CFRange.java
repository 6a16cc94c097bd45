package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * CFRange represents a range of indexes: location is the first element in the range,
 * and length is the number of elements in the range.
 */
public class CFRange extends Structure {
    /**
     * CFIndex location;
     */
    private CFIndex _location = new CFIndex();

    /**
     * CFIndex length;
     */
    private CFIndex _length = new CFIndex();

    public CFRange() {
        super();
        // Field order location then length matches the C struct layout. Swapping them would make
        // native code read length as location.
        init(new Parameter[]{
                _location, _length
        });
    }

    /**
     * Start of range
     */
    public long getLocation() {
        return _location.getValue();
    }

    /**
     * Start of range
     */
    public void setLocation(long location) {
        _location.setValue(location);
    }

    /**
     * Length of range
     */
    public long getLengthValue() {
        return _length.getValue();
    }

    /**
     * Length of range
     */
    public void setLengthValue(long lengthValue) {
        _length.setValue(lengthValue);
    }
}
