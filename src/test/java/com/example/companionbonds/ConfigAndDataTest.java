/*
 * Checks config loading, the reload command and the persistence of bond records. host, eevee,
 * CONFIG and record are not declared here and are reached through HostTest.
 */
package com.example.companionbonds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.companionbonds.config.CompanionConfig;
import com.example.companionbonds.data.CompanionDataStore;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigAndDataTest extends HostTest {
    @Test
    void missingConfigIsWrittenAndMalformedOneGivesDefaults(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("config").resolve("settings.json");
        // The first load finds no file and writes the defaults, creating the config folder on the
        // way.
        CompanionConfig.load(file);
        assertTrue(Files.readString(file).contains("\"pettingGainIntervalTicks\": 40"));

        // The JSON is cut off mid-value, so Gson fails and load falls back to the defaults without
        // rewriting the file, as the last assertion checks.
        Files.writeString(file, "{\"friendship\": {\"pettingRange\": ");
        CompanionConfig config = CompanionConfig.load(file);
        assertEquals(4.0, config.friendship.pettingRange);
        // 100 meets the thresholds 50 and 100, giving tier 2.
        assertEquals(2, config.tierForFriendship(100));
        assertEquals("{\"friendship\": {\"pettingRange\": ", Files.readString(file));
    }

    @Test
    void reloadCommandRereadsTheConfig() throws Exception {
        try {
            // Only pettingGain is given, so every other setting keeps its default after the
            // reload.
            Files.writeString(CONFIG, "{\"friendship\": {\"pettingGain\": 5}}");
            host.run("/companionbonds reload");
            assertTrue(host.client.seen.contains("[chat] Companion Bonds config reloaded."));
            host.pet(40);
            assertEquals(50, eevee.getFriendship());
        } finally {
            Files.delete(CONFIG);
            CompanionBonds.reloadConfig();
        }
    }

    @Test
    void recordsSurviveAServerRestart() {
        host.pet(80);
        CompanionDataStore before = CompanionBonds.DATA;
        host.run("restart");
        // A new store object shows the records below were read back from disk rather than kept in
        // memory.
        assertNotSame(before, CompanionBonds.DATA);
        // 80 ticks of petting at the default 40-tick gain interval give 80 / 40 = 2 headpats.
        assertEquals(2, record(eevee).headpatsGiven);
        assertTrue(record(eevee).firstPetAwarded);
        assertEquals("Eevee", record(eevee).lastKnownName);
    }
}
