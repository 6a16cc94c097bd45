/*
 * Stand-in for the native-call library's CLSID (com.jniwrapper.win32.com.types), written from the
 * project's callers.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.UInt8;

import java.util.UUID;

/**
 * A GUID {DWORD, WORD, WORD, BYTE[8]} naming a COM class.
 */
public class CLSID extends Structure {

    private final UInt32 data1 = new UInt32();
    private final UInt16 data2 = new UInt16();
    private final UInt16 data3 = new UInt16();
    private final PrimitiveArray data4 = new PrimitiveArray(UInt8.class, 8);

    public CLSID() {
        init(new Parameter[]{data1, data2, data3, data4});
    }

    /**
     * Parses "{xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx}".
     */
    public CLSID(String guid) {
        this();
        UUID uuid = UUID.fromString(guid.substring(1, guid.length() - 1));
        long high = uuid.getMostSignificantBits();
        data1.setValue(high >>> 32);
        data2.setValue(high >>> 16);
        data3.setValue(high);
        for (int i = 0; i < 8; i++) {
            ((UInt8) data4.getElement(i)).setValue(uuid.getLeastSignificantBits() >>> (56 - 8 * i));
        }
    }
}
