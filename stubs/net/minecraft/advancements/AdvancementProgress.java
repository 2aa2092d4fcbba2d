// Stand-in for Minecraft 1.21.1: which criteria of one advancement a player has met.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

public class AdvancementProgress {
    private final List<String> remaining;

    public AdvancementProgress(List<String> criteria) { this.remaining = new ArrayList<>(criteria); }

    public Iterable<String> getRemainingCriteria() { return new ArrayList<>(remaining); }

    public boolean isDone() { return remaining.isEmpty(); }

    public boolean grantProgress(String criterion) { return remaining.remove(criterion); }
}
