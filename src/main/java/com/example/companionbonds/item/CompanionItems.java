/*
 * Registers the mod's one item, the friendship bracelet, and adds it to the Tools and Utilities
 * creative tab. Call register with the mod event bus during startup; FRIENDSHIP_BRACELET.get()
 * resolves only after the deferred register has run.
 */
package com.example.companionbonds.item;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CompanionItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(CompanionBonds.MOD_ID);

    /**
     * The bracelet stacks to 16 and has uncommon rarity.
     */
    public static final DeferredItem<Item> FRIENDSHIP_BRACELET = ITEMS.register("friendship_bracelet",
            () -> new FriendshipBraceletItem(new Item.Properties()
                    .stacksTo(16)
                    .rarity(Rarity.UNCOMMON)));

    private CompanionItems() {}

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }

    /**
     * Every other tab is left untouched.
     */
    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(FRIENDSHIP_BRACELET);
        }
    }

    /**
     * Returns false for null or empty stacks. Otherwise either the item's class or a match with
     * the registered bracelet is enough.
     */
    public static boolean isFriendshipBraceletItem(ItemStack stack) {
        return stack != null && !stack.isEmpty()
                && (stack.getItem() instanceof FriendshipBraceletItem
                || stack.is(FRIENDSHIP_BRACELET.get()));
    }
}
