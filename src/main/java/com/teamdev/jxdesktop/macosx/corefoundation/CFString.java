/*
 * Creates a native Core Foundation string from a Java string once, in the constructor, and keeps
 * its reference; getReference returns that same reference object on every call.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Function;
import com.teamdev.jxdesktop.macosx.framework.CoreFoundation;

public class CFString {
    private static final String CREATE_WITH_CSTRING = "CFStringCreateWithCString";
    private CFStringRef _stringRef;

    public static Function getFunction(String functionName) {
        return CoreFoundation.getInstance().getFunction(functionName);
    }

    public CFString(String string) {
        // Uses ASCII when no encoding is given.
        this(string, CFStringEncoding.ASCII);
    }

    /**
     * Turns the text into an AnsiString C string and calls CFStringCreateWithCString with an empty
     * allocator reference and the given encoding. The created string's reference is written into
     * _stringRef.
     */
    public CFString(String string, CFStringEncoding stringEncoding) {
        _stringRef = new CFStringRef();
        final Function f = getFunction(CREATE_WITH_CSTRING);
        final AnsiString str = new AnsiString(string);
        final CFAllocatorRef allocRef = new CFAllocatorRef();
        f.invoke(_stringRef, allocRef, str, stringEncoding);
    }

    public CFStringRef getReference() {
        return _stringRef;
    }
}
