package com.example.companionbonds.system;

import net.minecraft.server.MinecraftServer;

public final class CompanionTicker {
    private CompanionTicker() {}

    /**
     * Runs after every server tick: advances the petting sessions of the online players.
     */
    public static void tickServer(MinecraftServer server) {
        // Only online players are passed; logout stops the sessions of those who left.
        PettingSystem.tickAll(server.getPlayerList().getPlayers());
    }
}
