/*
 * Native description of one GDI+ image codec: class id, format id, name strings, flags, version,
 * and the signature pattern and mask pointers used to recognise files. The constructor allocates
 * every member and then hands them to the private init, which fixes the native layout. clone
 * builds a fresh, laid-out instance and fills it from this one.
 */
package com.teamdev.jxdesktop.win32.gdip;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.teamdev.jxdesktop.win32.ole.CLSID;
import com.teamdev.jxdesktop.win32.ole.GUID;
import com.teamdev.jxdesktop.win32.ole.OleStr;

public class ImageCodecInfo extends Structure {
  /*[0]*/ public CLSID clsid;

  /*[1]*/ public GUID formatID;

  /*[2]*/ public OleStr codecName;

  /*[3]*/ public OleStr dllName;

  /*[4]*/ public OleStr formatDescription;

  /*[5]*/ public OleStr filenameExtension;

  /*[6]*/ public OleStr mimeType;

  /*[7]*/ public UInt32 flags;

  /*[8]*/ public UInt32 version;

  /*[9]*/ public UInt32 sigCount;

  /*[10]*/ public UInt32 sigSize;

  /*[11]*/ public Pointer.Void sigPattern;

  /*[12]*/ public Pointer.Void sigMask;

  /**
   * All thirteen members must exist before init runs, because init registers these very objects as
   * the structure's fields.
   */
  public ImageCodecInfo() {
    clsid = new CLSID();
    formatID = new GUID();
    codecName = new OleStr();
    dllName = new OleStr();
    formatDescription = new OleStr();
    filenameExtension = new OleStr();
    mimeType = new OleStr();
    flags = new UInt32();
    version = new UInt32();
    sigCount = new UInt32();
    sigSize = new UInt32();
    sigPattern = new Pointer.Void();
    sigMask = new Pointer.Void();
    init();
  }

  private void init() {
    // The bracketed indexes mirror those on the field declarations. Adding or moving a field means
    // changing both lists, so the layout stays in step with the native struct.
    this.init(new Parameter[]{
                      /*[0]*/ clsid,
                      /*[1]*/ formatID,
                      /*[2]*/ codecName,
                      /*[3]*/ dllName,
                      /*[4]*/ formatDescription,
                      /*[5]*/ filenameExtension,
                      /*[6]*/ mimeType,
                      /*[7]*/ flags,
                      /*[8]*/ version,
                      /*[9]*/ sigCount,
                      /*[10]*/ sigSize,
                      /*[11]*/ sigPattern,
                      /*[12]*/ sigMask
    }, (short) 8);
  }

  /**
   * A complete new instance is built first, so initFrom has a matching layout to fill from this
   * one.
   */
  public Object clone() {
    ImageCodecInfo icd = new ImageCodecInfo();
    icd.initFrom(this);
    return icd;
  }

}
