/*
 * Defines an empty packet the server sends to a rider after their ghast fires a fireball. Its unit
 * codec writes no bytes and always decodes to one fixed instance.
 */
package com.example.happyghastsplus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record PlayHappyGhastShootPayload() implements CustomPacketPayload {
    public static final Type<PlayHappyGhastShootPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("happy-ghasts", "play_happy_ghast_shoot"));
    public static final StreamCodec<RegistryFriendlyByteBuf, PlayHappyGhastShootPayload> CODEC = StreamCodec.unit(new PlayHappyGhastShootPayload());

    @Override
    public Type<PlayHappyGhastShootPayload> type() {
        return TYPE;
    }
}
