/*
 * Signed 32-bit status code that also carries a text description, which toString returns in place
 * of the number. The static instances name the Carbon event error codes, and
 * CarbonEventException.checkResult compares results against NO_ERROR. new OSStatus() gives value 0
 * with an empty description and serves as the output holder that native calls fill.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import com.teamdev.jxdesktop.macosx.cocoa.mactypes.SInt32;

public class OSStatus extends SInt32 {
    public static final OSStatus NO_ERROR = new OSStatus(0, "No error.");
    public static final OSStatus ALREADY_POSTED = new OSStatus(-9860, "Event already posted.");
    public static final OSStatus TARGET_BUSY = new OSStatus(-9861, "Event target busy.");
    public static final OSStatus CLASS_INVALID = new OSStatus(-9862, "Event class invalid.");
    public static final OSStatus CLASS_INCORRECT = new OSStatus(-9864, "Event class incorrect.");
    public static final OSStatus HANDLER_ALREADY_INSTALLED = new OSStatus(-9866, "Event handler already installed.");
    public static final OSStatus INTERNAL_ERROR = new OSStatus(-9868, "Event internal error.");
    public static final OSStatus KIND_INCORRECT_ERROR = new OSStatus(-9869, "King incorrect error.");
    public static final OSStatus PARAMETER_NOT_FOUND_ERROR = new OSStatus(-9870, "Parameter no found.");
    
    /**
     * These codes have empty descriptions, so for them toString, and the text after the colon in
     * the exception message, are empty.
     */
    public static final OSStatus NOT_HANDLED_ERROR = new OSStatus(-9874, "");
    public static final OSStatus LOOP_TIME_OUT_ERROR = new OSStatus(-9875, "");
    public static final OSStatus LOOP_QUIT_ERROR = new OSStatus(-9876, "");
    public static final OSStatus NOT_IN_QUEUE_ERROR = new OSStatus(-9877, "");
    public static final OSStatus HOT_KEY_EXISTS_ERROR = new OSStatus(-9878, "");
    public static final OSStatus HOT_KEY_INVALID_ERROR = new OSStatus(-9879, "");

    private String description;

    public OSStatus() {
	this(0, "");
    }

    /**
     * Constructs an <code>OSStatus</code> instance with the specified
     * numeric status.
     */
    public OSStatus(int value, String description) {
	super(value);
        this.description = description;
    }

    /**
     * Only the description is returned; code that needs the number calls getValue, as
     * CarbonEventException does.
     */
    public String toString() {
        return description;
    }
}
