package com.example.companionbonds.item;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.pokemon.helditem.HeldItemManager;
import com.cobblemon.mod.common.api.pokemon.helditem.HeldItemProvider;
import com.cobblemon.mod.common.pokemon.Pokemon;

/**
 * Battles see a held bracelet as a Soothe Bell; any other item is left to the other managers.
 */
public class FriendshipBraceletHeldItemManager implements HeldItemManager {
    /**
     * Runs before the item registry fills, so the bracelet is only read when a battle asks.
     */
    public static void register() {
        // The manager is registered at NORMAL priority.
        HeldItemProvider.INSTANCE.register(new FriendshipBraceletHeldItemManager(), Priority.NORMAL);
    }

    @Override
    public String showdownId(Pokemon pokemon) {
        // soothebell is Showdown's id for Soothe Bell; null means this manager has no id to offer.
        return CompanionItems.isFriendshipBraceletItem(pokemon.heldItem()) ? "soothebell" : null;
    }

    /**
     * The bracelet is never used up.
     */
    @Override
    public void consume(Pokemon pokemon) {
    }
}
