// Stand-in for NeoForge: entries created on RegisterEvent, not before.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    public static Items createItems(String modid) { return new Items(modid); }

    public static class Items extends DeferredRegister<Item> {
        private final String modid;
        private final Map<DeferredItem<? extends Item>, Supplier<? extends Item>> entries = new LinkedHashMap<>();

        Items(String modid) { this.modid = modid; }

        /**
         * Duplicate names are not rejected; NeoForge throws.
         */
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> sup) {
            DeferredItem<I> holder = new DeferredItem<>(ResourceLocation.fromNamespaceAndPath(modid, name));
            entries.put(holder, sup);
            return holder;
        }

        @SuppressWarnings("unchecked")
        public void register(IEventBus bus) {
            // Fills on any RegisterEvent; NeoForge fills only on the item registry's.
            bus.addListener(RegisterEvent.class, event -> entries.forEach((holder, sup) -> {
                Item item = sup.get();
                item.descriptionId = "item." + modid + "." + holder.getId().getPath();
                ((DeferredItem<Item>) holder).value = item;
            }));
        }
    }
}
