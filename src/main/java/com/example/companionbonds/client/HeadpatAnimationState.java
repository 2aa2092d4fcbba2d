/*
 * Tracks, on the client, how far the local player's head-pat gesture has run and how strongly it
 * is faded in. tick is called once per client tick with whether petting is active and whether the
 * use button is down, and pose code reads isPatting, amount, animationTicks and wave. The state is
 * static and keyed to one UUID, which tick only ever sets to the local player's.
 */
package com.example.companionbonds.client;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public final class HeadpatAnimationState {
    private static UUID activePlayer;
    private static int pettingTicks;
    private static int fadeTicks;

    private HeadpatAnimationState() {
    }

    public static void tick(boolean active, boolean useDown) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null) {
            clear();
            return;
        }
        if (active) {
            activePlayer = client.player.getUUID();
            pettingTicks++;
            // Fades in by 2 per tick up to 8, so full strength comes after four active ticks; it
            // fades out by 2 per tick on release and by 1 while the button is held without a
            // target.
            fadeTicks = Math.min(8, fadeTicks + 2);
            return;
        }
        if (useDown) {
            // Keep the gesture pose running while the button is held, fading out slowly.
            if (activePlayer != null) pettingTicks++;
            fadeTicks = Math.max(0, fadeTicks - 1);
            return;
        }
        pettingTicks = 0;
        fadeTicks = Math.max(0, fadeTicks - 2);
        // The player is dropped only at zero, so the pose finishes fading after release.
        if (fadeTicks == 0) activePlayer = null;
    }

    public static void clear() {
        activePlayer = null;
        pettingTicks = 0;
        fadeTicks = 0;
    }

    public static boolean isPatting(Player player) {
        return player != null
                && activePlayer != null
                && activePlayer.equals(player.getUUID())
                && fadeTicks > 0;
    }

    public static float amount(Player player, float partialTick) {
        if (!isPatting(player)) return 0.0F;
        // For example, fadeTicks 4 with partial 0.5 gives raw 0.5625, which eases to about 0.593.
        float raw = Math.min(1.0F, Math.max(0.0F, (fadeTicks + partialTick) / 8.0F));
        return raw * raw * (3.0F - 2.0F * raw);
    }

    public static float animationTicks(float partialTick) {
        return pettingTicks + partialTick;
    }

    public static float wave(float partialTick) {
        return (float) Math.sin((pettingTicks + partialTick) * 0.55F);
    }
}
