// Stand-in for Cobblemon 1.6: a player's party of up to six Pokémon, kept in memory.
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class PlayerPartyStore implements Iterable<Pokemon> {
    private final UUID playerUUID;
    private final List<Pokemon> slots = new ArrayList<>();

    public PlayerPartyStore(UUID playerUUID) { this.playerUUID = playerUUID; }

    public boolean add(Pokemon pokemon) {
        if (slots.size() >= 6) return false;
        pokemon.setOwner(playerUUID);
        return slots.add(pokemon);
    }

    public Pokemon get(int index) { return index >= 0 && index < slots.size() ? slots.get(index) : null; }

    public void clearParty() { slots.clear(); }

    @Override
    public Iterator<Pokemon> iterator() { return slots.iterator(); }
}
