// Stand-in for Minecraft's FriendlyByteBuf: values are read back in the order they were written.
package net.minecraft.network;

import io.netty.handler.codec.DecoderException;

import java.util.ArrayDeque;

public class FriendlyByteBuf extends ArrayDeque<Object> {
  public void writeLong(long value) {
    add(value);
  }

  public long readLong() {
    return (Long) remove();
  }

  public void m_130130_(int value) {
    add(value);
  }

  public int m_130242_() {
    return (Integer) remove();
  }

  /**
   * maxLength is ignored on write here, unlike Minecraft, which throws for longer strings.
   */
  public void m_130072_(String value, int maxLength) {
    add(value);
  }

  public String m_130136_(int maxLength) {
    String value = (String) remove();
    if (value.length() > maxLength) {
      throw new DecoderException("String longer than " + maxLength);
    }
    return value;
  }
}
