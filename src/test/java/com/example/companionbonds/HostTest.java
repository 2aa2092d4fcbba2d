/*
 * Keeps one ExampleHost in a static field, shared by every test class. Before each test it stops
 * the server and deletes the saved bond data. It then empties the party, turns client petting back
 * on and starts the server again, which gives each test a new bond record.
 */
package com.example.companionbonds;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.client.PettingClientState;
import com.example.companionbonds.data.PokemonBondState;

import example.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the mod once through the example host; each test starts a fresh world with Eevee
 * (friendship 45) out beside the player.
 */
abstract class HostTest {
    static final Path RUN = Path.of("target", "test-run");
    static final Path CONFIG = RUN.resolve("config").resolve("perfect_partners.json");
    static ExampleHost host;
    Pokemon eevee;

    @BeforeEach
    void freshWorld() throws Exception {
        // The config is deleted only before the first host is built, so a leftover file from an
        // earlier run is never loaded.
        if (host == null) {
            Files.deleteIfExists(CONFIG);
            host = new ExampleHost(RUN);
        }
        // The constructor has already started the server, so this stop always follows a start.
        host.stop();
        Files.deleteIfExists(RUN.resolve("world").resolve("data").resolve("companion_bonds.json"));
        host.party().clearParty();
        PettingClientState.setEnabled(true);
        host.start();
        host.client.seen.clear();
        eevee = host.addToParty("Eevee", 45);
    }

    PokemonBondState record(Pokemon pokemon) {
        return CompanionBonds.DATA.pokemon(pokemon.getUuid());
    }
}
