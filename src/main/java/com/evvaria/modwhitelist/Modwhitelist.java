package com.evvaria.modwhitelist;

import com.evvaria.modwhitelist.network.packet.ModScanResponsePacket;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.common.Mod;

@Mod("modwhitelist")
public class Modwhitelist {
  private static List<String> allowed = List.of();

  public Modwhitelist() throws IOException {
    // One allowed mod id or jar sha256 a line.
    allowed = Files.readAllLines(Path.of("config/modwhitelist.txt"));
  }

  // Disconnects the sender at the first mod id or jar hash that the whitelist lacks.
  public static void handleScanResponse(ServerPlayer sender, ModScanResponsePacket pkt) {
    Stream.concat(pkt.mods().stream().map(ModScanResponsePacket.ModEntry::modid),
        pkt.files().stream().map(ModScanResponsePacket.FileHash::sha256))
        .filter(id -> !allowed.contains(id)).findFirst()
        .ifPresent(id -> sender.f_8906_.m_9942_(Component.m_237113_("Not whitelisted: " + id)));
  }
}
