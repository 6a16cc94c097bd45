/*
 * Turns a failed Carbon call into an exception: checkResult throws unless the status equals
 * OSStatus.NO_ERROR, and the message joins the numeric code with the status description, which
 * getResult keeps.
 */
package com.teamdev.jxdesktop.macosx.carbon;

import com.jniwrapper.JNIWrapperException;

public class CarbonEventException extends JNIWrapperException {
    private OSStatus status;

    public CarbonEventException(OSStatus status) {
	super("The method returns the '" + status.getValue() + "' error code: " + status);
	this.status = status;
    }

    public OSStatus getResult() {
	return status;
    }

    public static void checkResult(OSStatus status) throws CarbonEventException {
	if (!status.equals(OSStatus.NO_ERROR)) {
	    throw new CarbonEventException(status);
	}
    }
}
