/*
 * Maps a 128-bit GUID onto a native structure of a 32-bit value, two 16-bit values and eight
 * bytes. Values come in through field-wise constructors, a copy constructor or parsing of the
 * braced text form. toString renders the braced, uppercase, zero-padded text form. equals and
 * hashCode are both derived from that text, so they stay consistent with each other.
 */
package com.teamdev.jxdesktop.win32.ole;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.UInt8;

public class GUID extends Structure {
	public final static GUID GUID_NULL =
	    new GUID(0x00000000, (short) 0x0000, (short) 0x0000, (byte) 0x00, (byte) 0x00, (byte) 0x00,
	            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);
	private UInt32 _data1;
	private UInt16 _data2;
	private UInt16 _data3;
	private PrimitiveArray _data4;

	public GUID() {
		_data1 = new UInt32();
		_data2 = new UInt16();
		_data3 = new UInt16();
		_data4 = new PrimitiveArray(UInt8.class, 8);

		// The order given to init fixes the native layout: 4 + 2 + 2 + 8 = 16 bytes.
		init(new Parameter[] {_data1, _data2, _data3, _data4});
	}

	/**
	 * Converts string like <code>{8bf32333-eb7f-880c-7e1f-f20e443acbee}</code> to GUID
	 *
	 * @param guidString string representation of GUID
	 * @return GUID structure
	 */
	public static GUID string2GUID(String guidString) {
		if (guidString == null) {
			throw new IllegalArgumentException();
		}
		// Fixed offsets assume exactly the braced 38-character form: '{' at 0, data1 at 1-8, data2
		// at 10-13, data3 at 15-18, two bytes at 20-23, six bytes at 25-36. Separators are not
		// checked, a shorter string throws StringIndexOutOfBoundsException, and a non-hex digit
		// throws NumberFormatException. Long parsing is used because "8bf32333" is 0x8BF32333,
		// above Integer.MAX_VALUE; the later int cast keeps its bit pattern.
		long data1 = Long.parseLong(guidString.substring(1, 9), 16);
		int data2 = Integer.parseInt(guidString.substring(10, 14), 16);
		int data3 = Integer.parseInt(guidString.substring(15, 19), 16);
		// Each two-digit byte is parsed as a short, because "ee" is 238 and lies outside the
		// signed byte range before the cast.
		short data4_0 = Short.parseShort(guidString.substring(20, 22), 16);
		short data4_1 = Short.parseShort(guidString.substring(22, 24), 16);
		short data4_2 = Short.parseShort(guidString.substring(25, 27), 16);
		short data4_3 = Short.parseShort(guidString.substring(27, 29), 16);
		short data4_4 = Short.parseShort(guidString.substring(29, 31), 16);
		short data4_5 = Short.parseShort(guidString.substring(31, 33), 16);
		short data4_6 = Short.parseShort(guidString.substring(33, 35), 16);
		short data4_7 = Short.parseShort(guidString.substring(35, 37), 16);

		return new GUID((int) data1, (short) data2, (short) data3, (byte) data4_0, (byte) data4_1,
		        (byte) data4_2, (byte) data4_3, (byte) data4_4, (byte) data4_5, (byte) data4_6,
		        (byte) data4_7);
	}

	public GUID(int data1, short data2, short data3, byte data4_0, byte data4_1, byte data4_2,
	            byte data4_3, byte data4_4, byte data4_5, byte data4_6, byte data4_7) {
		// The no-argument constructor must run first, because it allocates the fields that are set
		// below.
		this();

		_data1.setValue(data1);
		_data2.setValue(data2);
		_data3.setValue(data3);
		UInt8 temp = new UInt8((short) data4_0);
		_data4.setElement(0, temp);
		temp = new UInt8((short) data4_1);
		_data4.setElement(1, temp);
		temp = new UInt8((short) data4_2);
		_data4.setElement(2, temp);
		temp = new UInt8((short) data4_3);
		_data4.setElement(3, temp);
		temp = new UInt8((short) data4_4);
		_data4.setElement(4, temp);
		temp = new UInt8((short) data4_5);
		_data4.setElement(5, temp);
		temp = new UInt8((short) data4_6);
		_data4.setElement(6, temp);
		temp = new UInt8((short) data4_7);
		_data4.setElement(7, temp);
	}

	public GUID(GUID source) {
		this();

		_data1.setValue(source._data1.getValue());
		_data2.setValue(source._data2.getValue());
		_data3.setValue(source._data3.getValue());
		// data4 is copied through its bytes, so the two instances do not share one array.
		_data4.read(source._data4.getBytes(), 0);
	}

	/**
	 * Creates and returns a copy of this object.
	 *
	 * @return a clone of this instance.
	 */
	public Object clone() {
		return new GUID(this);
	}

	public long getData1() {
		return _data1.getValue();
	}

	public void setData1(long data1) {
		_data1.setValue(data1);
	}

	public int getData2() {
		return (int) _data2.getValue();
	}

	public void setData2(int data2) {
		_data2.setValue(data2);
	}

	public int getData3() {
		return (int) _data3.getValue();
	}

	public void setData3(int data3) {
		_data3.setValue(data3);
	}

	/**
	 * The live array is returned, so changing its elements changes this GUID.
	 */
	public PrimitiveArray getData4() {
		return _data4;
	}

	public void setData4(PrimitiveArray data4) {
		// The bytes of the argument are copied in; the argument itself is not kept.
		_data4.read(data4.getBytes(), 0);
	}

	public String toString() {
		StringBuffer data4_ = new StringBuffer();
		for (int i = 0; i < _data4.toParameterArray().length; i++) {
			UInt8 item = (UInt8) _data4.toParameterArray()[i];
			// A dash before the third byte splits data4 into 2 + 6 bytes, giving the 8-4-4-4-12
			// grouping.
			if (i == 2) {
				data4_.append("-");
			}
			data4_.append(toHexString(item, 2));
		}

		return "{" + toHexString(_data1, 8) + "-" + toHexString(_data2, 4) + "-"
		        + toHexString(_data3, 4) + "-" + data4_.toString() + "}";
	}

	private static String toHexString(IntegerParameter value, int width) {
		// Left-pads with zeros to the field width, so a data2 of 0x880 becomes "0880". The int
		// cast still yields eight hex digits for a data1 above 2^31, because Integer.toHexString
		// prints the value unsigned.
		StringBuffer tmp = new StringBuffer(Integer.toHexString((int) value.getValue()));
		int padding = width - tmp.length();
		for (int i = 0; i < padding; i++) {
			tmp.insert(0, "0");
		}
		return tmp.toString().toUpperCase();
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof GUID)) {
			return false;
		}

		final GUID guid = (GUID) obj;

		// Equality compares the rendered text, so two GUIDs are equal exactly when all their
		// fields render the same.
		if (!toString().equalsIgnoreCase(guid.toString())) {
			return false;
		}

		return true;
	}

	/**
	 * Finds the hash code of an object of this class.
	 *
	 * @return The hash code of current GUID representation in "{8BF32333-EB7F-880C-7E1F-F20E443ACBEE}" format
	 */
	public int hashCode() {
		return toString().hashCode();
	}
}
