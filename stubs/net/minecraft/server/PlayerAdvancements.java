// Stand-in for Minecraft 1.21.1: a player's advancement progress; a completed one is printed.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    private final Map<ResourceLocation, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress getOrStartProgress(AdvancementHolder holder) {
        return progress.computeIfAbsent(holder.id(), id -> new AdvancementProgress(holder.criteria()));
    }

    public boolean award(AdvancementHolder holder, String criterion) {
        AdvancementProgress done = getOrStartProgress(holder);
        if (!done.grantProgress(criterion)) return false;
        // This only prints the title on completion, while Minecraft also grants the rewards and
        // may announce the advancement in chat.
        if (done.isDone()) Minecraft.getInstance().show("[advancement] " + holder.title().getString());
        return true;
    }
}
