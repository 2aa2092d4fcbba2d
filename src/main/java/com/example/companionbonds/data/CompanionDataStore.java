/*
 * Keeps the per-Pokémon and per-player bond records in two maps keyed by UUID and moves them to
 * and from one pretty-printed JSON file with Gson. pokemon and player return the stored record,
 * creating and storing a new one on first lookup, so callers change records in place. load builds
 * the store from disk and repairs each Pokémon record. save writes the whole store back; changes
 * made through the lookups reach disk only when save runs.
 */
package com.example.companionbonds.data;

import com.example.companionbonds.CompanionBonds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

/**
 * All bond records of one world, saved as data/companion_bonds.json in the world folder.
 */
public class CompanionDataStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Public fields are what Gson reads and writes, under these same names in the JSON.
     */
    public Map<UUID, PokemonBondState> pokemonStates = new HashMap<>();
    public Map<UUID, PlayerBondState> playerStates = new HashMap<>();

    public PokemonBondState pokemon(UUID uuid) {
        // computeIfAbsent passes the UUID to the PokemonBondState constructor and keeps the new
        // record in the map.
        return pokemonStates.computeIfAbsent(uuid, PokemonBondState::new);
    }

    public PlayerBondState player(UUID uuid) {
        return playerStates.computeIfAbsent(uuid, PlayerBondState::new);
    }

    private static Path file(MinecraftServer server) {
        return server.getWorldPath(LevelResource.ROOT).resolve("data").resolve(CompanionBonds.MOD_ID + ".json");
    }

    /**
     * No file gives an empty store; every loaded Pokémon record is repaired with its key as the
     * fallback UUID.
     */
    public static CompanionDataStore load(MinecraftServer server) {
        CompanionDataStore store = null;
        Path path = file(server);
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                // fromJson returns null for an empty file, and a parse failure is caught below;
                // both leave store null.
                store = GSON.fromJson(reader, CompanionDataStore.class);
            } catch (Exception e) {
                CompanionBonds.LOGGER.warn("Unable to read {}; starting with no records", path, e);
            }
        }
        if (store == null) store = new CompanionDataStore();
        // A null in the JSON can overwrite the field's default, so both maps are checked
        // separately.
        if (store.pokemonStates == null) store.pokemonStates = new HashMap<>();
        if (store.playerStates == null) store.playerStates = new HashMap<>();
        // Each record is given its map key as the fallback UUID.
        store.pokemonStates.forEach((key, state) -> state.repairDefaults(key));
        return store;
    }

    public void save(MinecraftServer server) {
        Path path = file(server);
        try {
            // Creates the world's data folder if it is missing. Any failure is logged rather than
            // thrown, so the server keeps running with the records in memory.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (Exception e) {
            CompanionBonds.LOGGER.warn("Unable to save {}", path, e);
        }
    }
}
