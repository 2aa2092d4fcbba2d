/*
 * Mod entry point. On construction it loads the JSON config and registers items, network payloads,
 * events and commands, then hooks three server listeners. Other code reads the shared static
 * CONFIG and DATA fields. CONFIG is set here and replaced by reloadConfig. DATA stays null until
 * the server has started, is loaded from the server on start and saved when it stops. Every server
 * tick is forwarded to CompanionTicker.
 */
package com.example.companionbonds;

import com.example.companionbonds.config.CompanionConfig;
import com.example.companionbonds.contest.ContestCommands;
import com.example.companionbonds.data.CompanionDataStore;
import com.example.companionbonds.item.CompanionItems;
import com.example.companionbonds.item.FriendshipBraceletHeldItemManager;
import com.example.companionbonds.network.CompanionNetworking;
import com.example.companionbonds.system.CompanionCommands;
import com.example.companionbonds.system.CompanionEvents;
import com.example.companionbonds.system.CompanionTicker;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(CompanionBonds.MOD_ID)
public final class CompanionBonds {
    public static final String MOD_ID = "companion_bonds";
    public static final Logger LOGGER = LoggerFactory.getLogger("Cobblemon: Perfect Partners");
    /**
     * reloadConfig reassigns this field, so a reference held elsewhere keeps the old config.
     */
    public static CompanionConfig CONFIG;
    /**
     * Null until ServerStartedEvent fires, which is why serverStopping checks it before saving.
     */
    public static CompanionDataStore DATA;

    public CompanionBonds(IEventBus modBus) {
        // reloadConfig resolves the same file name again, so both places must change together.
        Path configPath = FMLPaths.CONFIGDIR.get().resolve("perfect_partners.json");
        CONFIG = CompanionConfig.load(configPath);
        FriendshipBraceletHeldItemManager.register();
        CompanionItems.register(modBus);
        // Payload registration runs later, when the mod bus fires that event, not during
        // construction.
        modBus.addListener(CompanionNetworking::registerCommon);
        modBus.addListener(CompanionItems::addCreativeTabItems);
        CompanionEvents.register();
        CompanionCommands.register();
        ContestCommands.register();

        // These go on the game event bus rather than modBus, because server lifecycle and tick
        // events are posted there.
        NeoForge.EVENT_BUS.addListener(this::serverStarted);
        NeoForge.EVENT_BUS.addListener(this::serverStopping);
        NeoForge.EVENT_BUS.addListener(this::serverTick);
    }

    /**
     * Builds an id in this mod's namespace; for example, id("x") gives companion_bonds:x.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    private void serverStarted(ServerStartedEvent event) {
        DATA = CompanionDataStore.load(event.getServer());
        LOGGER.info("Cobblemon: Perfect Partners loaded {} Pokémon partner records", DATA.pokemonStates.size());
    }

    private void serverStopping(ServerStoppingEvent event) {
        // Covers a server that stops before serverStarted ran and left DATA null.
        if (DATA != null) DATA.save(event.getServer());
    }

    /**
     * The Post phase means the ticker runs after the server's own work for that tick.
     */
    private void serverTick(ServerTickEvent.Post event) {
        CompanionTicker.tickServer(event.getServer());
    }

    public static void reloadConfig() {
        CONFIG = CompanionConfig.load(FMLPaths.CONFIGDIR.get().resolve("perfect_partners.json"));
    }
}
