/*
 * Native startup structure handed to GDI+ through JNIWrapper: it asks for interface version 1,
 * passes no debug callback, and leaves the background thread and external codecs turned on.
 */
package com.teamdev.jxdesktop.win32.gdip;

import com.jniwrapper.Bool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

public class GdiplusStartupInput extends Structure {
  public UInt32 version;
  public Pointer.Void callback;
  public Bool suppressBackgroundThread;
  public Bool suppressExternalCodecs;

  public GdiplusStartupInput() {
    super();
    version = new UInt32(1l);
    callback = new Pointer.Void();
    suppressBackgroundThread = new Bool(false);
    suppressExternalCodecs = new Bool(false);
    // Members are registered in declaration order, which has to match the field order of the
    // native struct.
    init(new Parameter[]{
               version,
               callback,
               suppressBackgroundThread,
               suppressExternalCodecs
    }, (short) 8);
  }
}
