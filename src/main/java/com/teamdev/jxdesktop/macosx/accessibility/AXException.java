/*
 * Wraps a failing AXError in an exception whose message shows the numeric code and its text;
 * checkResult throws it for every code other than SUCCESS.
 */
package com.teamdev.jxdesktop.macosx.accessibility;

import com.jniwrapper.JNIWrapperException;

public class AXException extends JNIWrapperException {
    private AXError error;

    public AXException(AXError error) {
        super("The method returns the '" + error.getValue() + "' error code: " + error);
        this.error = error;
    }

    public AXError getResult() {
        return error;
    }

    public static void checkResult(AXError result) throws AXException {
        if (!result.equals(AXError.SUCCESS)) {
            throw new AXException(result);
        }
    }
}
