/*
 * Lists the selectable contest effects, each with an id used over the network, a display name, a
 * chat colour and the ContestStat that gates it. isUnlocked compares that stat in a
 * PokemonBondState against ContestStat.CAP, and fromString maps an id back to its constant.
 */
package com.example.companionbonds.contest;

import com.example.companionbonds.data.PokemonBondState;

import net.minecraft.ChatFormatting;

/**
 * AUTO is always unlocked; each other effect unlocks once its stat reaches ContestStat.CAP.
 */
public enum ContestEffect {
    /**
     * A null stat makes the first test in isUnlocked true.
     */
    AUTO("auto", "Auto", ChatFormatting.WHITE, null),
    COOL("cool", "Cool", ChatFormatting.RED, ContestStat.COOL),
    BEAUTY("beauty", "Beauty", ChatFormatting.BLUE, ContestStat.BEAUTY),
    CUTE("cute", "Cute", ChatFormatting.LIGHT_PURPLE, ContestStat.CUTE),
    SMART("smart", "Smart", ChatFormatting.GREEN, ContestStat.SMART),
    TOUGH("tough", "Tough", ChatFormatting.YELLOW, ContestStat.TOUGH);

    public final String id;
    public final String displayName;
    public final ChatFormatting color;
    private final ContestStat stat;

    ContestEffect(String id, String displayName, ChatFormatting color, ContestStat stat) {
        this.id = id;
        this.displayName = displayName;
        this.color = color;
        this.stat = stat;
    }

    public static ContestEffect fromString(String id) {
        // Matching ignores case, so "Cute" finds CUTE; an unknown id returns null, which callers
        // must handle.
        for (ContestEffect effect : values()) if (effect.id.equalsIgnoreCase(id)) return effect;
        return null;
    }

    public boolean isUnlocked(PokemonBondState state) {
        // Only the cap itself unlocks an effect: a Cute stat of 254 leaves CUTE locked.
        return stat == null || stat.get(state) >= ContestStat.CAP;
    }
}
