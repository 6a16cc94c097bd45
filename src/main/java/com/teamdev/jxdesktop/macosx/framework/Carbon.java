/*
 * Wraps Carbon Process Manager calls that identify processes by serial number: current, front,
 * first and next process, and name and PID lookups. Each call hands the native function a pointer
 * to a Java-side structure for it to fill, and receives a status code in a UInt32. To walk all
 * processes, call getFirstProcess and then call getNextProcess repeatedly on the same serial
 * number, which is updated in place, until it returns a nonzero status.
 */
package com.teamdev.jxdesktop.macosx.framework;

import com.jniwrapper.Library;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.teamdev.jxdesktop.macosx.carbon.ProcessSerialNumber;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;
import com.teamdev.jxdesktop.macosx.corefoundation.CFStringRef;
import com.teamdev.jxdesktop.macosx.corefoundation.CFType;
import com.teamdev.jxdesktop.macosx.corefoundation.CFTypeRef;

public class Carbon extends Library {
  private static Carbon instance;

  public static Carbon getInstance() {
    return instance != null ? instance : (instance = new Carbon());
  }

  private Carbon() {
    super("/System/Library/Frameworks/Carbon.framework/Carbon");
  }

  public ProcessSerialNumber getCurrentProcess() {
    ProcessSerialNumber psn = new ProcessSerialNumber();
    UInt32 res = new UInt32();
    getFunction("GetCurrentProcess").invoke(res, new Pointer(psn));
    // A zero status means success. Any other status gives null rather than a serial number that
    // may be partly filled.
    return res.getValue() == 0l ? psn : null;
  }

  public ProcessSerialNumber getFrontProcess() {
    ProcessSerialNumber psn = new ProcessSerialNumber();
    UInt32 res = new UInt32();
    getFunction("GetFrontProcess").invoke(res, new Pointer(psn));
    return res.getValue() == 0l ? psn : null;
  }

  public ProcessSerialNumber getFirstProcess() {
    ProcessSerialNumber psn = new ProcessSerialNumber();
    UInt32 res = new UInt32();
    // Enumeration starts from a newly created serial number, and the native call writes the first
    // process into it.
    getFunction("GetNextProcess").invoke(res, new Pointer(psn));
    return res.getValue() == 0l ? psn : null;
  }

  public int getNextProcess(ProcessSerialNumber psn) {
    UInt32 res = new UInt32();
    // The caller's psn is overwritten with the following process. The raw status is returned so
    // the caller can tell when the walk ends.
    getFunction("GetNextProcess").invoke(res, new Pointer(psn));
    return (int) res.getValue();
  }

  public String copyProcessName(ProcessSerialNumber psn) {
    UInt32 res = new UInt32();
    CFStringRef processNameRef = new CFStringRef();
    getFunction("CopyProcessName").invoke(res, new Pointer.Const(psn), new Pointer(processNameRef));
    // The name comes back as a CFStringRef, is converted to a Java string through NSString and
    // released. A nonzero status gives null.
    if (res.getValue() != 0l) {
      return null;
    }
    String name = new NSString(processNameRef).cString().toString();
    // The copied CFString is owned here and released once its text is in a Java String.
    CFType.getInstance().release(new CFTypeRef(processNameRef));
    return name;
  }

  public long getProcessPID(ProcessSerialNumber psn) {
    UInt32 res = new UInt32();
    // GetProcessPID writes the PID through a pointer into this UInt32.
    UInt32 pid = new UInt32();
    getFunction("GetProcessPID").invoke(res, new Pointer(psn), new Pointer(pid));
    return pid.getValue();
  }
}
