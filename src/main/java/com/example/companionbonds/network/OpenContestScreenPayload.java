/*
 * Carries the contest tracker's data from server to client. CODEC writes the petting flag and then
 * the entry list. Entry.CODEC writes the six entry fields by hand in one fixed order, and its
 * decoder reads them back in that same order. TYPE names the payload by its id.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server to client: opens the contest tracker with the player's petting switch and one entry per
 * party Pokémon.
 */
public record OpenContestScreenPayload(boolean pettingEnabled, List<Entry> entries) implements CustomPacketPayload {
    public static final Type<OpenContestScreenPayload> TYPE = new Type<>(CompanionBonds.id("open_contest_screen"));
    /**
     * composite encodes the fields in argument order and decodes them into the canonical
     * constructor in that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenContestScreenPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, OpenContestScreenPayload::pettingEnabled,
            Entry.CODEC.apply(ByteBufCodecs.list()), OpenContestScreenPayload::entries,
            OpenContestScreenPayload::new);

    @Override
    public Type<OpenContestScreenPayload> type() {
        return TYPE;
    }

    /**
     * stats are in ContestStat order; effect is the selected effect id and effects the unlocked
     * ones.
     */
    public record Entry(int slot, String name, List<Integer> stats, String effect, List<String> effects, boolean muted) {
        /**
         * Encoder and decoder must list the fields in the same order. Java evaluates constructor
         * arguments left to right, so the decoder reads slot first and muted last.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Entry> CODEC = StreamCodec.of((buf, entry) -> {
            ByteBufCodecs.VAR_INT.encode(buf, entry.slot());
            ByteBufCodecs.STRING_UTF8.encode(buf, entry.name());
            // A list is written as its size and then each element. As VarInts, a stat of 255 takes
            // two bytes and one below 128 takes one.
            ByteBufCodecs.VAR_INT.apply(ByteBufCodecs.list()).encode(buf, entry.stats());
            ByteBufCodecs.STRING_UTF8.encode(buf, entry.effect());
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()).encode(buf, entry.effects());
            ByteBufCodecs.BOOL.encode(buf, entry.muted());
        }, buf -> new Entry(
                ByteBufCodecs.VAR_INT.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.VAR_INT.apply(ByteBufCodecs.list()).decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()).decode(buf),
                ByteBufCodecs.BOOL.decode(buf)));
    }
}
