package com.example.companionbonds.config;

import com.example.companionbonds.CompanionBonds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Gson-backed settings; a section or field missing from the file keeps its default.
 */
public class CompanionConfig {
    /**
     * Pretty printing keeps the written default file easy to read and edit.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public Friendship friendship = new Friendship();
    public Visuals visuals = new Visuals();
    public Memories memories = new Memories();
    public Contest contest = new Contest();

    public static class Friendship {
        public boolean enablePetting = true;
        public double pettingRange = 4.0;
        /**
         * Outlasts the client's 4-tick refresh, so a held gesture keeps one session alive.
         */
        public int petSessionExpiryTicks = 10;
        /**
         * In ticks: 40 ticks is 2 seconds at 20 ticks per second.
         */
        public int pettingGainIntervalTicks = 40;
        public int pettingGain = 1;
        public int maxPettingGainPerMinecraftDay = 20;
        /**
         * Order does not matter for tierForFriendship, which counts every threshold met; tiers run
         * from 0 to the array length, here 0 to 4.
         */
        public int[] tierThresholds = {50, 100, 160, 220};
    }

    public static class Visuals {
        public boolean heartParticles = true;
        public boolean sparkleParticles = true;
        public double particleIntensity = 1.0;
        public boolean showMessagesInActionBar = true;
    }

    public static class Memories {
        public boolean showMemoryParticles = true;
    }

    public static class Contest {
        public int cuteHeadpatGain = 1;
    }

    /**
     * A missing file is written with the defaults; an unreadable or malformed one is left alone
     * and the defaults are used.
     */
    public static CompanionConfig load(Path path) {
        if (Files.notExists(path)) {
            CompanionConfig defaults = new CompanionConfig();
            try {
                // A path with no parent makes this throw; the catch below still returns the
                // defaults.
                Files.createDirectories(path.getParent());
                try (Writer writer = Files.newBufferedWriter(path)) {
                    GSON.toJson(defaults, writer);
                }
            } catch (Exception e) {
                CompanionBonds.LOGGER.warn("Unable to write default config {}", path, e);
            }
            return defaults;
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            CompanionConfig config = GSON.fromJson(reader, CompanionConfig.class);
            // Gson returns null for an empty file, so null counts as empty, not malformed.
            if (config != null) return config;
            CompanionBonds.LOGGER.warn("Config {} is empty; using defaults", path);
        } catch (Exception e) {
            // The bad file is not rewritten, so the user's edits stay for them to correct.
            CompanionBonds.LOGGER.warn("Unable to read config {}; using defaults: {}", path, e.toString());
        }
        return new CompanionConfig();
    }

    /**
     * Counts the thresholds at or below the friendship, so {50, 100, 160, 220} gives tier 2 at 100.
     */
    public int tierForFriendship(int friendship) {
        int tier = 0;
        // 160 meets 50, 100 and 160, giving tier 3; 0 gives tier 0; 300 gives tier 4.
        for (int threshold : this.friendship.tierThresholds) if (friendship >= threshold) tier++;
        return tier;
    }
}
