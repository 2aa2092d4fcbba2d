package com.example.companionbonds.client;

import com.example.companionbonds.network.OpenContestScreenPayload;

import net.minecraft.client.Minecraft;

/**
 * Loaded by name from CompanionNetworking, so common code never links the screen.
 */
public final class ContestScreenOpener {
    private ContestScreenOpener() {}

    public static void open(OpenContestScreenPayload payload) {
        // Set before the screen is built, so the petting button starts on the server's value.
        PettingClientState.setEnabled(payload.pettingEnabled());
        Minecraft.getInstance().setScreen(new ContestScreen(payload));
    }
}
