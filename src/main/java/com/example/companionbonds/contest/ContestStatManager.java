package com.example.companionbonds.contest;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.data.PokemonBondState;

public final class ContestStatManager {
    private ContestStatManager() {}

    /**
     * Adds to the stat up to ContestStat.CAP; false when no data is loaded or the stat is already
     * at the cap.
     */
    public static boolean tryAdd(Pokemon pokemon, ContestStat stat, int amount, ContestGainReason reason) {
        if (CompanionBonds.DATA == null) return false;
        // Creates a record if the Pokémon has none yet.
        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        int current = stat.get(state);
        if (current >= ContestStat.CAP) return false;
        // 250 plus 10 is stored as 255, and the call still reports true.
        stat.set(state, Math.min(ContestStat.CAP, current + amount));
        return true;
    }
}
