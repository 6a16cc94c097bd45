/*
 * Stand-in for the native-call library's FormatEtc (com.jniwrapper.win32.ole.types), written from
 * the project's callers.
 */
package com.jniwrapper.win32.ole.types;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;

/**
 * FORMATETC {CLIPFORMAT cfFormat; DVTARGETDEVICE *ptd; DWORD dwAspect; LONG lindex; DWORD tymed}.
 */
public class FormatEtc extends Structure {

    private final UInt16 clipboardFormat = new UInt16();
    private final Pointer.Void targetDevice = new Pointer.Void();
    private final UInt32 aspect = new UInt32();
    private final Int32 index = new Int32();
    private final UInt32 tymed = new UInt32();

    public FormatEtc() {
        init(new Parameter[]{clipboardFormat, targetDevice, aspect, index, tymed});
    }

    public int getClipboardFormat() {
        return (int) clipboardFormat.getValue();
    }

    public void setClipboardFormat(int format) {
        clipboardFormat.setValue(format);
    }

    public void setTargetDevice(long address) {
        targetDevice.setValue(address);
    }

    public UInt32 getAspect() {
        return aspect;
    }

    public void setAspect(int value) {
        aspect.setValue(value);
    }

    public int getIndex() {
        return (int) index.getValue();
    }

    public void setIndex(int value) {
        index.setValue(value);
    }

    public UInt32 getTyMed() {
        return tymed;
    }
}
