package com.example.companionbonds.system;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;

public final class CompanionMessages {
    private CompanionMessages() {}

    /**
     * False while no data is loaded or the player muted this Pokémon in the contest tracker.
     */
    public static boolean shouldShow(Pokemon pokemon) {
        // The null check comes first; the lookup after it creates a record when none exists.
        return CompanionBonds.DATA != null && !CompanionBonds.DATA.pokemon(pokemon.getUuid()).companionMessagesMuted;
    }

    /**
     * One line per friendship tier, 0 to 4.
     */
    public static String petKey(int tier) {
        // Tier comes from tierForFriendship, so tier 3 gives the key ending ".pet.3".
        return "message." + CompanionBonds.MOD_ID + ".pet." + tier;
    }
}
