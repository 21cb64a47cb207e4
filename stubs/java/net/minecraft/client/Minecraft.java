// Stand-in for Minecraft's client, playing single-player beside an integrated server. It starts the mods
// as Fabric Loader does; each tick it sends the input, ticks the server and copies its entities to the client.
package net.minecraft.client;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;

/**
 * Ticks the integrated server inline on the calling thread from tick(), where Minecraft runs it on
 * its own thread.
 */
public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Hud gui = new Hud();
    public LocalPlayer player;
    public ClientLevel level;
    private IntegratedServer singleplayerServer;

    public Minecraft() {
        instance = this;
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        DefaultAttributes.build();
    }

    public static Minecraft getInstance() { return instance; }
    public IntegratedServer getSingleplayerServer() { return singleplayerServer; }

    public void openWorld() {
        singleplayerServer = new IntegratedServer();
        level = new ClientLevel();
        player = new LocalPlayer(level);
        player.setId(singleplayerServer.player.getId());
        level.addFreshEntity(player);
    }

    public void tick() {
        ServerPlayer serverPlayer = singleplayerServer.player;
        serverPlayer.setShiftKeyDown(player.isShiftKeyDown());
        serverPlayer.setJumping(player.isJumping());
        serverPlayer.setXRot(player.getXRot());
        serverPlayer.setYRot(player.getYRot());
        serverPlayer.xxa = player.xxa;
        serverPlayer.zza = player.zza;
        while (options.keyUse.consumeClick()) {
            startUseItem();
        }
        // END_CLIENT_TICK fires here, before the server tick and the entity copy, not at the very
        // end of the tick as in Minecraft.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        singleplayerServer.level.tick();
        receiveEntities();
        level.tick();
    }

    // Uses the held item on the integrated server, as the game's use-item packet does.
    private void startUseItem() {
        ServerPlayer serverPlayer = singleplayerServer.player;
        // Goes straight to item use and never tries the entity or block under the crosshair, which
        // Minecraft checks first.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = serverPlayer.getItemInHand(hand);
            if (!stack.isEmpty() && stack.use(singleplayerServer.level, serverPlayer, hand) != InteractionResult.PASS) {
                return;
            }
        }
    }

    private void receiveEntities() {
        for (Entity entity : singleplayerServer.level.getEntities()) {
            if (level.getEntity(entity.getId()) == null) {
                Entity copy = entity.getType().create(level);
                if (copy != null) {
                    copy.setId(entity.getId());
                    level.addFreshEntity(copy);
                }
            }
        }
        for (Entity copy : level.getEntities()) {
            Entity entity = singleplayerServer.level.getEntity(copy.getId());
            if (entity == null) {
                copy.discard();
                continue;
            }
            copy.setPos(entity.position());
            copy.getEntityData().assignValues(entity.getEntityData());
            Entity vehicle = entity.getVehicle() == null ? null : level.getEntity(entity.getVehicle().getId());
            if (copy.getVehicle() != vehicle) {
                copy.stopRiding();
                if (vehicle != null) {
                    copy.startRiding(vehicle);
                }
            }
            if (copy instanceof LivingEntity living) {
                for (InteractionHand hand : InteractionHand.values()) {
                    // The client copy is given the server's own ItemStack objects, so both sides
                    // share one stack, where the game sends copies.
                    living.setItemInHand(hand, ((LivingEntity) entity).getItemInHand(hand));
                }
            }
        }
    }
}
