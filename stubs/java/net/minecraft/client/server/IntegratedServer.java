// Stand-in for Minecraft's IntegratedServer: the single-player world's server level and its player.
package net.minecraft.client.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class IntegratedServer {
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);

    public IntegratedServer() {
        level.addFreshEntity(player);
    }
}
