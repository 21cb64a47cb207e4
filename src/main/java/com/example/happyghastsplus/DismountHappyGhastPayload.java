/*
 * Defines an empty packet that the client sends to ask the server to take the sender off a happy
 * ghast. It has no fields, so its unit codec writes no bytes and every decode yields the same
 * fixed instance.
 */
package com.example.happyghastsplus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record DismountHappyGhastPayload() implements CustomPacketPayload {
    public static final Type<DismountHappyGhastPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("happy-ghasts", "dismount_happy_ghast"));
    public static final StreamCodec<RegistryFriendlyByteBuf, DismountHappyGhastPayload> CODEC = StreamCodec.unit(new DismountHappyGhastPayload());

    @Override
    public Type<DismountHappyGhastPayload> type() {
        return TYPE;
    }
}
