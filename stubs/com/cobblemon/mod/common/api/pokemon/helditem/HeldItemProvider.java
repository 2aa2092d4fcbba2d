// Stand-in for Cobblemon 1.6: asks the registered held item managers, highest priority first.
package com.cobblemon.mod.common.api.pokemon.helditem;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class HeldItemProvider {
    public static final HeldItemProvider INSTANCE = new HeldItemProvider();
    private final List<Map.Entry<HeldItemManager, Priority>> managers = new ArrayList<>();

    private HeldItemProvider() {}

    public void register(HeldItemManager manager, Priority priority) {
        managers.add(Map.entry(manager, priority));
        managers.sort(Comparator.comparing(Map.Entry::getValue));
    }

    /** The first manager that knows the Pokémon's item, or null. */
    public HeldItemManager provide(Pokemon pokemon) {
        for (Map.Entry<HeldItemManager, Priority> entry : managers) if (entry.getKey().showdownId(pokemon) != null) return entry.getKey();
        return null;
    }
}
