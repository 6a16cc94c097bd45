/*
 * Checks that a GUID parsed from braced text prints back the same and exposes its fields, that a
 * CLSID built from it equals and hashes like it, that a clone can be changed on its own, and that
 * an OleStr keeps, replaces and clears its string.
 */
package com.teamdev.jxdesktop.win32.ole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GUIDTest {

    private static final String TEXT = "{8BF32333-0A4E-4C1D-9F20-5E0FD1A2B3C4}";

    @Test
    public void parsesPrintsAndComparesByValue() {
        GUID guid = GUID.string2GUID(TEXT);
        assertEquals(TEXT, guid.toString());
        assertEquals(0x8BF32333L, guid.getData1());
        assertEquals(0x4C1D, guid.getData3());
        assertEquals(16, guid.getLength());

        CLSID clsid = new CLSID(guid);
        assertEquals(guid, clsid);
        assertEquals(guid.hashCode(), clsid.hashCode());
        // Changing the clone's Data2 below must leave the original unequal to it, so the two
        // cannot share state.
        CLSID copy = (CLSID) clsid.clone();
        assertEquals(clsid, copy);
        copy.setData2(1);
        assertFalse(clsid.equals(copy));
        assertEquals("{00000000-0000-0000-0000-000000000000}", CLSID.CLSID_NULL.toString());
    }

    @Test
    public void oleStrHoldsString() {
        OleStr str = new OleStr("image/png");
        assertEquals("image/png", str.getValue());
        // A value longer than the first shows that the stored string is not held to its starting
        // length.
        str.setValue("a longer string than before");
        assertEquals("a longer string than before", str.getValue());
        assertEquals(new OleStr("a longer string than before"), str);
        str.setNull();
        assertNull(str.getValue());
        assertNull(new OleStr().getValue());
    }
}
