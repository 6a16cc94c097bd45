/*
 * Describes a native structure made of a 32-bit size, a rectangle and six 32-bit state values.
 */
package com.teamdev.jxdesktop.win32.ui;

import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.teamdev.jxdesktop.win32.Rect;

public class TitleBarInfo extends Structure {

  public UInt32 size = new UInt32();
  public Rect           rect = new Rect();
  public PrimitiveArray state = new PrimitiveArray(UInt32.class, 6);

  public TitleBarInfo() {
    // The order of this array sets the order of the fields in the structure's memory.
    init(new Parameter[] {size, rect, state});
  }
}
