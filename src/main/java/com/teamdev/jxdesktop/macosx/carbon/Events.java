package com.teamdev.jxdesktop.macosx.carbon;

public class Events {
    /**
     * Each mask equals 1 shifted by its bit number. For example, cmdKey = 1 << 8 = 0x100 = 256.
     * Test a modifiers word with (mods & mask) != 0.
     */
    public static class EventModifiers {
	public static final int activeFlagBit = 0;
	public static final int btnStateBit = 7;       /* mouse button state */
	public static final int cmdKeyBit = 8;         /* command key down? */
	public static final int shiftKeyBit = 9;       /* shift key down? */
	public static final int alphaLockBit = 10;      /* alpha lock down? */
	public static final int optionKeyBit = 11;      /* option key down? */
	public static final int controlKeyBit = 12; /* control key down? */

	/**
	 * The right-hand variants sit in separate bits, so a right-side key is reported independently
	 * of its generic counterpart.
	 */
	public static final int rightShiftKeyBit = 13; /* right shift key down? */
	public static final int rightOptionKeyBit = 14; /* right Option key down? */
	public static final int rightControlKeyBit = 15; /* right Control key down? */

	public static final int activeFlag = 1 << activeFlagBit;   /* activate? (activateEvt and mouseDown) */
	public static final int btnState = 1 << btnStateBit;    /* state of button? */
	public static final int cmdKey = 1 << cmdKeyBit;      /* command key down? */
	public static final int shiftKey = 1 << shiftKeyBit;    /* shift key down? */
	public static final int alphaLock = 1 << alphaLockBit;   /* alpha lock down? */
	public static final int optionKey = 1 << optionKeyBit;   /* option key down? */
	public static final int controlKey = 1 << controlKeyBit; /* control key down? */

	public static final int rightShiftKey = 1 << rightShiftKeyBit; /* right shift key down? */
	public static final int rightOptionKey = 1 << rightOptionKeyBit; /* right Option key down? */
	public static final int rightControlKey = 1 << rightControlKeyBit; /* right Control key down? */
    }
}
