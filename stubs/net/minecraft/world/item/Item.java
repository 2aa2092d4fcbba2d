// Stand-in for Minecraft 1.21.1: an item type; the registry names it when it is registered.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    public String descriptionId;

    /**
     * Ignores properties here; Minecraft's Item keeps their stack size and rarity.
     */
    public Item(Properties properties) {}

    public String getDescriptionId() { return descriptionId; }

    @Override
    public Item asItem() { return this; }

    public static class Properties {
        int maxStackSize = 64;
        Rarity rarity = Rarity.COMMON;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
