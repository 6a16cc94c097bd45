/*
 * Two-field structure of event class then kind, registered in that order for the native layout,
 * and passed in arrays to handler installation and event receipt.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

public class EventTypeSpec extends Structure {
    /**
     * It is an event class constant
     */
    public UInt32 eventClass = new UInt32();
    /**
     * It is an event kind constant
     */
    public UInt32 eventKind = new UInt32();

    public EventTypeSpec() {
	this(0, 0);
    }

    public EventTypeSpec(Structure structure) {
	this();
	initFrom(structure);
    }

    public EventTypeSpec(int eventClass, int eventKind) {
	this.eventClass.setValue(eventClass);
	this.eventKind.setValue(eventKind);

	init(new Parameter[]{this.eventClass, this.eventKind});
    }

    /**
     * The class string must be exactly four characters, or IllegalArgumentException is thrown; a
     * null string fails with NullPointerException at length().
     */
    public EventTypeSpec(String eventClassStr, int eventKind) {
	eventClass = new UInt32();
	this.eventKind = new UInt32();

	if (eventClassStr.length() != 4) {
	    throw new IllegalArgumentException();
	}

	char[] parts = eventClassStr.toCharArray();
	int intEventClass = EventTypeSpec.createInteger(parts[0], parts[1], parts[2], parts[3]);
	eventClass.setValue(intEventClass);
	this.eventKind.setValue(eventKind);

	init(new Parameter[]{eventClass, this.eventKind});
    }

    /**
     * Packs four chars big-endian, keeping only the low 8 bits of each; for 'a','b','c','d' (0x61
     * to 0x64) the result is 0x61626364.
     */
    public static int createInteger(char b1, char b2, char b3, char b4) {
	int full = 0x00000000;
	full |= (0xFF000000 & (b1 << 24));
	full |= (0x00FF0000 & (b2 << 16));
	full |= (0x0000FF00 & (b3 << 8));
	full |= (0x000000FF & b4);
	return full;
    }

    /**
     * Builds a new EventTypeSpec initialised from this one through the Structure constructor.
     */
    public Object clone() {
	return new EventTypeSpec(this);
    }
}
