/*
 * Defines an empty packet that the client sends to ask that the happy ghast the sender rides fire
 * a fireball. Having no fields, its unit codec encodes zero bytes and decodes to one fixed
 * instance.
 */
package com.example.happyghastsplus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record FireHappyGhastPayload() implements CustomPacketPayload {
    public static final Type<FireHappyGhastPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("happy-ghasts", "fire_happy_ghast"));
    public static final StreamCodec<RegistryFriendlyByteBuf, FireHappyGhastPayload> CODEC = StreamCodec.unit(new FireHappyGhastPayload());

    @Override
    public Type<FireHappyGhastPayload> type() {
        return TYPE;
    }
}
