// Stand-in for Minecraft's IntegratedServer.
package net.minecraft.client.server;

import net.minecraft.server.level.*;

/**
 * One level and one player, with no thread, network or saving.
 */
public class IntegratedServer {
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);

    public IntegratedServer() { level.addFreshEntity(player); }
}
