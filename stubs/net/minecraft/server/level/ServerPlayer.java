// Stand-in for Minecraft's ServerPlayer: its connection keeps the disconnect reason.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;

public class ServerPlayer {
  public final Connection f_8906_ = new Connection();

  public static class Connection {
    public Component reason;

    public void m_9942_(Component reason) {
      this.reason = reason;
    }
  }
}
