/*
 * Calls the Core Foundation data functions on a native data reference through one shared instance,
 * created on the first getInstance call and reused after that. Each method looks up its function
 * in the CoreFoundation library by name and passes a fresh output object for the result. It
 * returns that object or, for getBytes, a Java copy of the bytes.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.DataBufferFactory;
import com.jniwrapper.Function;
import com.jniwrapper.MemoryBuffer;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt8;
import com.teamdev.jxdesktop.macosx.framework.CoreFoundation;

public class CFData {
    private static final String CFDataGetTypeID = "CFDataGetTypeID";
    private static final String CFDataGetBytes = "CFDataGetBytes";
    private static final String CFDataGetLength = "CFDataGetLength";
    private static final String CFDataGetBytePtr = "CFDataGetBytePtr";

    private static CFData instance;

    public static CFData getInstance() {
        if (instance == null) {
            instance = new CFData();
        }
        return instance;
    }

    private CFData() {
    }

    private Function getFunction(String functionName) {
        return CoreFoundation.getInstance().getFunction(functionName);
    }

    public CFTypeID getTypeID() {
        final Function function = getFunction(CFDataGetTypeID);
        final CFTypeID returnValue = new CFTypeID();
        function.invoke(returnValue);
        return returnValue;
    }

    /**
     * Allocates a native buffer of range.getLengthValue() bytes and has CFDataGetBytes copy that
     * range into it through outPointer. It then copies the buffer into a new Java array of the
     * buffer's length. For location 4 and length 8, the result holds data bytes 4 to 11.
     */
    public byte[] getBytes(CFDataRef theData, final CFRange range) {
        final MemoryBuffer buffer = DataBufferFactory.getInstance().allocateMemoryBuffer((int) range.getLengthValue());
        final Pointer.Void outPointer = new Pointer.Void(buffer.getHandle());
        final Function function = getFunction(CFDataGetBytes);
        // CFDataGetBytes returns nothing, so no return value object is given.
        function.invoke(null, theData, range, outPointer);
        byte[] bytes = new byte[buffer.getLength()];
        buffer.readByteArray(0, bytes, 0, bytes.length);
        return bytes;
    }

    public CFIndex getLenght(CFDataRef theData) {
        final Function function = getFunction(CFDataGetLength);
        final CFIndex value = new CFIndex();
        function.invoke(value, theData);
        return value;
    }

    /**
     * The result is a Pointer typed as pointing to one UInt8 and set to the address the native
     * call returns.
     */
    public Pointer getBytePtr(CFDataRef theData) {
        final Function function = getFunction(CFDataGetBytePtr);
        final UInt8 byteValue = new UInt8();
        final Pointer value = new Pointer(byteValue);
        function.invoke(value, theData);
        return value;
    }
}
