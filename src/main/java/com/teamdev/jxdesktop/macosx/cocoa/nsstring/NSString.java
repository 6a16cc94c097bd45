package com.teamdev.jxdesktop.macosx.cocoa.nsstring;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Pointer;
import com.jniwrapper.Str;
import com.teamdev.jxdesktop.macosx.cocoa.CClass;
import com.teamdev.jxdesktop.macosx.cocoa.Id;
import com.teamdev.jxdesktop.macosx.cocoa.Sel;
import com.teamdev.jxdesktop.macosx.cocoa.nsobject.NSObject;

/**
 * Wrapper for the Objective-C NSString class. An NSString is also a CFStringRef.
 */
public class NSString extends NSObject {
    static final CClass CLASSID = new CClass("NSString");

    /**
     * A nil reference, to be filled.
     */
    public NSString() {
    }

    /**
     * Makes a new NSString with the text.
     */
    public NSString(String string) {
        super((Id) Sel.getFunction("stringWithUTF8String:").invoke(CLASSID, Id.class, new Object[]{
                new Str(string)
        }));
    }

    /**
     * Wraps the string at the reference.
     */
    public NSString(Pointer.Void instance) {
        super(instance);
    }

    /**
     * Returns the text in UTF-8.
     */
    public Str UTF8String() {
        return new Str(text("UTF8String"));
    }

    /**
     * Returns the text as a C string.
     */
    public AnsiString cString() {
        return new AnsiString(text("cString"));
    }

    private String text(String selectorName) {
        ExternalStringPointer chars = new ExternalStringPointer(false);
        chars.setValue(((Id) Sel.getFunction(selectorName).invoke(this, Id.class)).getValue());
        return chars.readString();
    }
}
