/*
 * Carries a scan answer to the server as a nonce, a list of mod id and version pairs and a list of
 * file name and hash pairs. encode and decode must handle the fields in the same order with the
 * same length limits, and readCount caps each list at 512 entries on decode. handle passes the
 * decoded packet and its sender to Modwhitelist.handleScanResponse through the context's work
 * queue.
 */
package com.evvaria.modwhitelist.network.packet;

import com.evvaria.modwhitelist.Modwhitelist;

import io.netty.handler.codec.DecoderException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ModScanResponsePacket(long nonce, List<ModScanResponsePacket.ModEntry> mods,
    List<ModScanResponsePacket.FileHash> files) {
  private static final int MAX_ENTRIES_PER_PACKET = 512;

  public record ModEntry(String modid, String version) {
  }

  public record FileHash(String name, String sha256) {
  }

  public static void encode(ModScanResponsePacket pkt, FriendlyByteBuf buf) {
    buf.writeLong(pkt.nonce);

    buf.m_130130_(pkt.mods.size());
    for (ModEntry mod : pkt.mods) {
      // A null entry or null field is sent as an empty string, so decode still reads exactly two
      // strings for each counted entry.
      buf.m_130072_(mod != null && mod.modid() != null ? mod.modid() : "", 128);
      buf.m_130072_(mod != null && mod.version() != null ? mod.version() : "", 128);
    }

    buf.m_130130_(pkt.files.size());
    for (FileHash file : pkt.files) {
      // The limits 512 and 64 must match the ones decode passes for the same fields.
      buf.m_130072_(file != null && file.name() != null ? file.name() : "", 512);
      buf.m_130072_(file != null && file.sha256() != null ? file.sha256() : "", 64);
    }
  }

  public static ModScanResponsePacket decode(FriendlyByteBuf buf) {
    long nonce = buf.readLong();
    int modCount = readCount(buf, "mods");
    List<ModEntry> mods = new ArrayList<>(modCount);
    for (int i = 0; i < modCount; i++) {
      mods.add(new ModEntry(buf.m_130136_(128), buf.m_130136_(128)));
    }
    int fileCount = readCount(buf, "files");
    List<FileHash> files = new ArrayList<>(fileCount);
    for (int i = 0; i < fileCount; i++) {
      files.add(new FileHash(buf.m_130136_(512), buf.m_130136_(64)));
    }
    return new ModScanResponsePacket(nonce, mods, files);
  }

  // Rejects negative or oversized counts before any list is allocated.
  private static int readCount(FriendlyByteBuf buf, String type) {
    int count = buf.m_130242_();
    if (count >= 0 && count <= MAX_ENTRIES_PER_PACKET) {
      return count;
    }
    throw new DecoderException(
        "Invalid ModWhitelist " + type + " count: " + count);
  }

  public static void handle(ModScanResponsePacket pkt, Supplier<NetworkEvent.Context> ctxSup) {
    NetworkEvent.Context ctx = ctxSup.get();
    ServerPlayer sender = ctx.getSender();
    // The sender is read before queueing, so the queued work uses the player that sent this
    // packet.
    ctx.enqueueWork(() -> Modwhitelist.handleScanResponse(sender, pkt));
    ctx.setPacketHandled(true);
  }
}
