// Stand-in for Cobblemon 1.6: tells battles which item a Pokémon holds.
package com.cobblemon.mod.common.api.pokemon.helditem;

import com.cobblemon.mod.common.pokemon.Pokemon;

public interface HeldItemManager {
    String showdownId(Pokemon pokemon);

    void consume(Pokemon pokemon);
}
