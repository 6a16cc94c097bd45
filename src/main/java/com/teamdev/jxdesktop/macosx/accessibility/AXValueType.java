/*
 * Int32 codes telling AXValueCreate and AXValueGetValue which native struct an AXValue holds.
 */
package com.teamdev.jxdesktop.macosx.accessibility;

import com.jniwrapper.Int32;

public class AXValueType extends Int32 {
    /**
     * Matches POSITION values, as CGSIZE_TYPE matches SIZE values.
     */
    public static final AXValueType CGPOINT_TYPE = new AXValueType(1);
    public static final AXValueType CGSIZE_TYPE = new AXValueType(2);
    public static final AXValueType CGRECT_TYPE = new AXValueType(3);
    public static final AXValueType CFRANGE_TYPE = new AXValueType(4);
    public static final AXValueType AXERROR_TYPE = new AXValueType(5);
    /**
     * Zero, the code AXValue.getType starts its holder with.
     */
    public static final AXValueType ILLEGAL_TYPE = new AXValueType(0);

    public AXValueType(int value) {
        super(value);
    }
}
