package com.teamdev.jxdesktop.macosx.corefoundation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jniwrapper.DataBufferFactory;
import com.jniwrapper.MemoryBuffer;
import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;
import com.teamdev.jxdesktop.macosx.cocoa.nsvalue.NSNumber;
import host.Host;
import host.ObjC;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;

/**
 * CoreFoundation objects are the runtime's objects.
 */
public class CoreFoundationTest {

    @BeforeClass
    public static void switchSystem() {
        Host.runAs("Mac OS X", "10.5.8");
    }

    @Test
    public void readsStringsArraysDataAndBooleans() {
        CFStringRef string = new CFString("AXRaise").getReference();
        assertEquals("AXRaise", new NSString(string).cString().getValue());

        CFArrayRef arrayRef = new CFArrayRef();
        long b = new NSString("b").getValue();
        arrayRef.setValue(ObjC.newObject("NSArray", Arrays.asList(string.getValue(), b)));
        CFArray array = new CFArray(arrayRef);
        assertEquals(2, array.getCount());
        assertEquals("b", new NSString(array.getValue(1)).UTF8String().toString());

        CFDataRef data = new CFDataRef(ObjC.newObject("NSData", new byte[]{1, 2, 3, 4, 5}));
        assertEquals(5, CFData.getInstance().getLenght(data).getValue());
        CFRange range = new CFRange();
        range.setLocation(1);
        range.setLengthValue(3);
        assertArrayEquals(new byte[]{2, 3, 4}, CFData.getInstance().getBytes(data, range));
        Pointer.Void bytes = new Pointer.Void();
        CFData.getInstance().getBytePtr(data).castTo(bytes);
        MemoryBuffer buffer =
                DataBufferFactory.getInstance().createExternMemoryBuffer(bytes.getValue(), 5);
        byte[] all = new byte[5];
        buffer.readByteArray(0, all, 0, 5);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, all);

        assertEquals(CFBoolean.getCFBoolean(true), CFBoolean.getCFBoolean(true));
        assertEquals(1, new NSNumber(CFBoolean.getCFBoolean(true)).intValue().getValue());
        assertEquals(0, new NSNumber(CFBoolean.getCFBoolean(false)).intValue().getValue());
    }

    @Test
    public void releaseFreesTheLastOwnership() {
        CFStringRef reference = new CFString("AXPress").getReference();
        NSString string = new NSString(reference);
        string.retain();
        CFType.getInstance().release(new CFTypeRef(reference));
        assertEquals("AXPress", string.cString().getValue());
        CFType.getInstance().release(new CFTypeRef(reference));
        try {
            string.cString();
            throw new AssertionError("a released string answered");
        } catch (IllegalStateException expected) {
        }
    }
}
