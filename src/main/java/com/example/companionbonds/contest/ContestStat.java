/*
 * Maps each contest stat to a getter and a setter lambda over its own int field of
 * PokemonBondState, so callers can loop over values() instead of naming fields. The declaration
 * order is also the order of the stats list sent to the client.
 */
package com.example.companionbonds.contest;

import com.example.companionbonds.data.PokemonBondState;

import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;

/**
 * The five contest stats, each over its field of PokemonBondState.
 */
public enum ContestStat {
    COOL(state -> state.contestCool, (state, value) -> state.contestCool = value),
    BEAUTY(state -> state.contestBeauty, (state, value) -> state.contestBeauty = value),
    CUTE(state -> state.contestCute, (state, value) -> state.contestCute = value),
    SMART(state -> state.contestSmart, (state, value) -> state.contestSmart = value),
    TOUGH(state -> state.contestTough, (state, value) -> state.contestTough = value);

    /**
     * Both the ceiling that ContestStatManager clamps gains to and the level at which
     * ContestEffect unlocks an effect.
     */
    public static final int CAP = 255;

    private final ToIntFunction<PokemonBondState> getter;
    private final ObjIntConsumer<PokemonBondState> setter;

    ContestStat(ToIntFunction<PokemonBondState> getter, ObjIntConsumer<PokemonBondState> setter) {
        this.getter = getter;
        this.setter = setter;
    }

    public int get(PokemonBondState state) {
        return getter.applyAsInt(state);
    }

    /**
     * Writes the value as given, with no clamping to CAP.
     */
    public void set(PokemonBondState state, int value) {
        setter.accept(state, value);
    }
}
