/*
 * Gives the effect-selection message its type id and a codec that writes the slot as a VarInt and
 * then the effect id as a UTF-8 string. ContestScreen sends it each time an effect button cycles,
 * naming the entry's slot rather than its row.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Client to server: select a contest effect id for the Pokémon in a one-based party slot.
 */
public record SelectContestEffectPayload(int slot, String effect) implements CustomPacketPayload {
    public static final Type<SelectContestEffectPayload> TYPE = new Type<>(CompanionBonds.id("select_contest_effect"));
    /**
     * The effect travels as its id string, the same form ContestEffect.fromString accepts.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SelectContestEffectPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SelectContestEffectPayload::slot,
            ByteBufCodecs.STRING_UTF8, SelectContestEffectPayload::effect,
            SelectContestEffectPayload::new);

    @Override
    public Type<SelectContestEffectPayload> type() {
        return TYPE;
    }
}
