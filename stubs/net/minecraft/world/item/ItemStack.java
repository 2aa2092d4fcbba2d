// Stand-in for Minecraft 1.21.1: a stack of one item; EMPTY holds none.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;

    /**
     * Holds no count; a Minecraft stack counts its items.
     */
    public ItemStack(ItemLike item) { this.item = item == null ? null : item.asItem(); }

    public boolean isEmpty() { return item == null; }
    public Item getItem() { return item; }
    public boolean is(Item other) { return item == other; }

    public Component getHoverName() { return isEmpty() ? Component.literal("nothing") : Component.translatable(item.getDescriptionId()); }
}
