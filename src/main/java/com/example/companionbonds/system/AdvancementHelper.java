/*
 * Grants one of this mod's advancements to a server player in a single call, looking it up by path
 * under the mod's namespace.
 */
package com.example.companionbonds.system;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

public final class AdvancementHelper {
    private AdvancementHelper() {}

    /**
     * Awards every remaining criterion of companion_bonds:path; an unknown advancement is skipped.
     */
    public static void grant(ServerPlayer player, String path) {
        AdvancementHolder advancement = player.server.getAdvancements().get(CompanionBonds.id(path));
        if (advancement == null) return;
        // Only criteria not yet earned are remaining, so a repeat grant for a finished advancement
        // awards nothing.
        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);
        for (String criterion : progress.getRemainingCriteria()) {
            player.getAdvancements().award(advancement, criterion);
        }
    }
}
