package com.teamdev.jxdesktop.image;

import com.jniwrapper.MemoryBuffer;

import java.awt.image.DataBuffer;

/**
 * A byte data buffer of one bank, filled once from a native memory buffer.
 */
public class DataBufferByte extends DataBuffer {

  public DataBufferByte(MemoryBuffer buffer, int size) {
    super(TYPE_BYTE, size);
    data = new byte[size];
    buffer.readByteArray(0, data, 0, size);
  }

  public int getElem(int bank, int i) {
    return data[i + offsets[bank]] & 0xFF;
  }

  public void setElem(int bank, int i, int value) {
    data[i + offsets[bank]] = (byte)value;
  }

  private final byte[] data;
}
