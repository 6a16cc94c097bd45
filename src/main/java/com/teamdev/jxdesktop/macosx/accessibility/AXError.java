/*
 * Holds an Accessibility API result code. Because it extends Int32, an instance can serve as the
 * return-value holder that Function.invoke fills, as AXUIElement does before passing it to
 * AXException.checkResult. The static constants pair each known code with a readable text, and
 * toString looks a code up among them. Equality and hash go by the numeric code alone, so a
 * freshly filled holder equals the matching constant.
 */
package com.teamdev.jxdesktop.macosx.accessibility;

import com.jniwrapper.Int32;

public class AXError extends Int32 {
    public final static AXError SUCCESS = new AXError(0, "Sucess");
    public final static AXError FAILURE = new AXError(-25200, "Failure");
    public final static AXError ILLEGAL_ARGUMENT = new AXError(-25201, "Illegal argument");
    public final static AXError INVALID_UIELEMENT = new AXError(-25202, "Invalid UIElement");
    public final static AXError INVALID_UIELEMENT_OBSERVER = new AXError(-25203, "Invalid UIElement observer");
    public final static AXError CANNOT_COMPLETE = new AXError(-25204, "Cannot complete");
    public final static AXError ATTRIBUTE_UNSUPPORTED = new AXError(-25205, "Attribute unsupported");
    public final static AXError ACTION_UNSUPPORTED = new AXError(-25206, "Action unsupported");
    public final static AXError NOTIFICATION_UNSUPPORTED = new AXError(-25207, "Notification unsupported");
    public final static AXError NOT_IMPLEMENTED = new AXError(-25208, "Not implemented");
    public final static AXError NOTIFICATION_ALREADY_REGISTERED = new AXError(-25209, "Notification already registered");
    public final static AXError NOTIFICATION_NOT_REGISTERED = new AXError(-25210, "Notification not registered");
    public final static AXError API_DISABLED = new AXError(-25211, "API disabled");
    public final static AXError NO_VALUE = new AXError(-25212, "No value");
    public final static AXError PARAMETERIZED_ATTRIBUTE_UNSUPPORTED = new AXError(-25213, "Parametrized attribute unsupported");
    public final static AXError NOT_ENOUGH_PRECISION = new AXError(-25214, "No enough precision");

    /**
     * Null for instances made without a text; toString fills and caches it, so getDescription
     * returns null until toString has run once. Example: new AXError(-25205).getDescription() is
     * null, and after toString it is "Attribute unsupported".
     */
    private String _description = null;

    /**
     * Starts at 0, the SUCCESS code, so a holder reads as success until a native call writes
     * another code into it.
     */
    public AXError() {
        this(0);
    }

    public AXError(int value) {
        this(value, null);
    }

    public AXError(int value, String description) {
        super(value);
        _description = description;
    }

    /**
     * Unmatched codes cache an empty string, so the lookup chain runs at most once per instance.
     */
    public String toString() {
        String description;
        if (_description == null) {
            _description = description = findDescription(getValue());
        } else {
            description = _description;
        }
        return description;
    }

    public String getDescription() {
        return _description;
    }

    /**
     * Compares the code against each constant in turn; every constant is built with a text, so a
     * match never returns null.
     */
    private String findDescription(long value) {
        if (value == SUCCESS.getValue()) {
            return SUCCESS.getDescription();
        } else if (value == FAILURE.getValue()) {
            return FAILURE.getDescription();
        } else if (value == ILLEGAL_ARGUMENT.getValue()) {
            return ILLEGAL_ARGUMENT.getDescription();
        } else if (value == INVALID_UIELEMENT.getValue()) {
            return INVALID_UIELEMENT.getDescription();
        } else if (value == INVALID_UIELEMENT_OBSERVER.getValue()) {
            return INVALID_UIELEMENT_OBSERVER.getDescription();
        } else if (value == CANNOT_COMPLETE.getValue()) {
            return CANNOT_COMPLETE.getDescription();
        } else if (value == ATTRIBUTE_UNSUPPORTED.getValue()) {
            return ATTRIBUTE_UNSUPPORTED.getDescription();
        } else if (value == ACTION_UNSUPPORTED.getValue()) {
            return ACTION_UNSUPPORTED.getDescription();
        } else if (value == NOTIFICATION_UNSUPPORTED.getValue()) {
            return NOTIFICATION_UNSUPPORTED.getDescription();
        } else if (value == NOT_IMPLEMENTED.getValue()) {
            return NOT_IMPLEMENTED.getDescription();
        } else if (value == NOTIFICATION_ALREADY_REGISTERED.getValue()) {
            return NOTIFICATION_ALREADY_REGISTERED.getDescription();
        } else if (value == NOTIFICATION_NOT_REGISTERED.getValue()) {
            return NOTIFICATION_NOT_REGISTERED.getDescription();
        } else if (value == API_DISABLED.getValue()) {
            return API_DISABLED.getDescription();
        } else if (value == NO_VALUE.getValue()) {
            return NO_VALUE.getDescription();
        } else if (value == PARAMETERIZED_ATTRIBUTE_UNSUPPORTED.getValue()) {
            return PARAMETERIZED_ATTRIBUTE_UNSUPPORTED.getDescription();
        } else if (value == NOT_ENOUGH_PRECISION.getValue()) {
            return NOT_ENOUGH_PRECISION.getDescription();
        } else {
            return "";
        }
    }

    /**
     * Consistent with equals, which compares only the code; the cast keeps the full value because
     * it comes from an Int32.
     */
    @Override
    public int hashCode() {
        return (int)getValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof AXError)) {
            return false;
        }
        return getValue() == ((AXError)obj).getValue();
    }
}
