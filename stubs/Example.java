// Stand-in for the server: one player joins with the mod ids given and sends its scan answer.
import com.evvaria.modwhitelist.Modwhitelist;
import com.evvaria.modwhitelist.network.packet.ModScanResponsePacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Encodes a scan answer listing the argument mod ids, decodes and handles it, then prints the
 * outcome.
 */
public class Example {
  public static void main(String[] args) throws Exception {
    new Modwhitelist();
    List<ModScanResponsePacket.ModEntry> mods = new ArrayList<>();
    for (String id : args) {
      mods.add(new ModScanResponsePacket.ModEntry(id, "1.0"));
    }
    FriendlyByteBuf buf = new FriendlyByteBuf();
    ModScanResponsePacket.encode(new ModScanResponsePacket(1, mods, List.of()), buf);
    ServerPlayer player = new ServerPlayer();
    ModScanResponsePacket.handle(ModScanResponsePacket.decode(buf),
        () -> new NetworkEvent.Context(player));
    System.out.println(player.f_8906_.reason == null ? "joined" : player.f_8906_.reason.text());
  }
}
