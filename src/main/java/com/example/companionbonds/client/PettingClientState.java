package com.example.companionbonds.client;

/**
 * The player's petting switch as the client knows it: on until the contest tracker says
 * otherwise.
 */
public final class PettingClientState {
    /**
     * Starts on and stays so until a tracker payload or the petting button changes it.
     */
    private static boolean enabled = true;

    private PettingClientState() {}

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
