/*
 * A GUID subtype that adds no fields of its own: every constructor delegates to GUID, and clone
 * copies the field values through the copy constructor into a new CLSID.
 */
package com.teamdev.jxdesktop.win32.ole;

public class CLSID extends GUID {
	public final static CLSID CLSID_NULL =
	    new CLSID(0x00000000, (short) 0x0000, (short) 0x0000, (byte) 0x00, (byte) 0x00, (byte) 0x00,
	            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);

	public CLSID() {

	}

	public CLSID(int data1, short data2, short data3, byte data4_0, byte data4_1, byte data4_2,
	             byte data4_3, byte data4_4, byte data4_5, byte data4_6, byte data4_7) {
		super(data1, data2, data3, data4_0, data4_1, data4_2, data4_3, data4_4, data4_5, data4_6,
		        data4_7);
	}

	public CLSID(GUID guid) {
		super(guid);
	}

	/**
	 * Clones this instance.
	 *
	 * @return clone of this instance
	 */
	public Object clone() {
		// Going through the CLSID copy constructor keeps the clone's runtime type CLSID instead of
		// a plain GUID.
		return new CLSID(this);
	}
}
