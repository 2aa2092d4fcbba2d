/*
 * Defines the petting-state message and its codec, which writes the entity's network id as a
 * VarInt and then the active flag.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Client to server: the player starts or refreshes (active) or stops petting an entity.
 */
public record PettingStatePayload(int entityId, boolean active) implements CustomPacketPayload {
    public static final Type<PettingStatePayload> TYPE = new Type<>(CompanionBonds.id("petting_state"));
    /**
     * Field order on the wire follows the argument order: entityId first, then active.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PettingStatePayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, PettingStatePayload::entityId,
            ByteBufCodecs.BOOL, PettingStatePayload::active,
            PettingStatePayload::new);

    @Override
    public Type<PettingStatePayload> type() {
        return TYPE;
    }
}
