/*
 * Mod entry point that registers attribute overrides and the three custom packet types, then sets
 * up server handlers for the two client requests. A fire request goes to the ghast the sender is
 * riding, and only a successful shot is answered with a shoot packet back to that player. A
 * dismount request removes the sender from a happy ghast. Both handlers ignore requests while the
 * mod is disabled.
 */
package com.example.happyghastsplus;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

public class HappyGhasts implements ModInitializer {
    public static final String MOD_ID = "happyghastsplus";

    public void onInitialize() {
        HappyGhastAttributes.register();
        // Payload types must be registered with their codecs before receivers for them are added.
        PayloadTypeRegistry.serverboundPlay().register(FireHappyGhastPayload.TYPE, FireHappyGhastPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(DismountHappyGhastPayload.TYPE, DismountHappyGhastPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(PlayHappyGhastShootPayload.TYPE, PlayHappyGhastShootPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(FireHappyGhastPayload.TYPE, (payload, context) -> {
            if (HappyGhastsConfig.get().enabled) {
                Entity vehicle = context.player().getVehicle();
                // The packet carries no data, so the target ghast comes from the sender's current
                // vehicle as the server sees it.
                if (vehicle instanceof HappyGhast happyGhast && ((HappyGhastEnergyAccess)happyGhast).happyGhastsPlus$fireFireball(context.player())) {
                    ServerPlayNetworking.send(context.player(), new PlayHappyGhastShootPayload());
                }
            }
        });
        ServerPlayNetworking.registerGlobalReceiver(DismountHappyGhastPayload.TYPE, (payload, context) -> {
            if (HappyGhastsConfig.get().enabled && context.player().getVehicle() instanceof HappyGhast) {
                context.player().stopRiding();
            }
        });
        System.out.println("Happy Ghasts Rework loaded!");
    }
}
