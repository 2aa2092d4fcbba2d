/*
 * Defines the message that asks for one party slot's messages to be muted or unmuted; its codec
 * writes only that slot as a VarInt.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Client to server: mute or unmute the messages of the Pokémon in a one-based party slot.
 */
public record ToggleContestMessagesPayload(int slot) implements CustomPacketPayload {
    public static final Type<ToggleContestMessagesPayload> TYPE = new Type<>(CompanionBonds.id("toggle_contest_messages"));
    /**
     * No target value is sent, so each message means one flip; ContestScreen flips its own copy
     * once per send to match.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ToggleContestMessagesPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ToggleContestMessagesPayload::slot,
            ToggleContestMessagesPayload::new);

    @Override
    public Type<ToggleContestMessagesPayload> type() {
        return TYPE;
    }
}
