/*
 * Defines the fieldless message that asks to flip the player's petting switch.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Client to server: flip the player's petting switch.
 */
public record TogglePettingPayload() implements CustomPacketPayload {
    public static final Type<TogglePettingPayload> TYPE = new Type<>(CompanionBonds.id("toggle_petting"));
    /**
     * With no fields, the unit codec writes no bytes and decoding returns this one instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TogglePettingPayload> CODEC = StreamCodec.unit(new TogglePettingPayload());

    @Override
    public Type<TogglePettingPayload> type() {
        return TYPE;
    }
}
