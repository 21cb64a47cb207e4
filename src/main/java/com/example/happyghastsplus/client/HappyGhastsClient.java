package com.example.happyghastsplus.client;

import com.example.happyghastsplus.DismountHappyGhastPayload;
import com.example.happyghastsplus.HappyGhastsConfig;
import com.example.happyghastsplus.PlayHappyGhastShootPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

/**
 * Client-side wiring: watches the sprint key to send {@link DismountHappyGhastPayload} while riding,
 * and plays the Happy Ghast shoot sounds on the riding client when the server sends
 * {@link PlayHappyGhastShootPayload}.
 */
@Environment(EnvType.CLIENT)
public class HappyGhastsClient implements ClientModInitializer {

    /**
     * Both hooks check the enabled flag when they run, so toggling it takes effect at once.
     */
    @Override
    public void onInitializeClient() {
        // Each press of the sprint key while riding a Happy Ghast requests a dismount.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every press queued this tick. Each press sends its own dismount request, and
            // presses made while not riding are consumed with no effect.
            while (client.options.keySprint.consumeClick()) {
                LocalPlayer player = client.player;
                if (HappyGhastsConfig.get().enabled && player != null && player.getVehicle() instanceof HappyGhast) {
                    ClientPlayNetworking.send(new DismountHappyGhastPayload());
                }
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(PlayHappyGhastShootPayload.TYPE, (payload, context) -> {
            if (!HappyGhastsConfig.get().enabled) return;
            Entity vehicle = context.player().getVehicle();
            if (vehicle instanceof HappyGhast ghast) {
                // Warn sound with a slightly randomized pitch, followed by the shoot sound.
                float pitch = 0.95F + ghast.getRandom().nextFloat() * 0.1F;
                // The warn pitch falls between 0.95 and 1.05. Both sounds are played locally, on
                // the riding client only.
                ghast.level().playLocalSound(ghast, SoundEvents.GHAST_WARN, SoundSource.HOSTILE, 8.0F, pitch);
                ghast.level().playLocalSound(ghast, SoundEvents.GHAST_SHOOT, SoundSource.HOSTILE, 8.0F, 1.0F);
            }
        });
    }
}
