/*
 * Client-only entry point. It registers a key mapping that sends the contest command, and on each
 * client tick it turns a held right mouse button into petting messages for the server. A gesture
 * needs the right button down, no sneaking, an empty main hand and petting enabled in
 * PettingClientState. The targeted PokemonEntity is locked and kept for a few ticks when aim
 * slips. While petting, a true PettingStatePayload goes out on start, on a target change and on
 * every fourth tick. A single false one is sent when petting ends or the connection is gone.
 * HeadpatAnimationState is ticked from the same loop.
 */
package com.example.companionbonds.client;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.network.PettingStatePayload;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

@Mod(value = CompanionBonds.MOD_ID, dist = Dist.CLIENT)
public final class CompanionBondsClient {
    private static final KeyMapping OPEN_CONTEST_TRACKER = new KeyMapping(
        "key.companion_bonds.open_contest_tracker",
        InputConstants.Type.KEYSYM,
        InputConstants.KEY_K,
        "key.categories.companion_bonds"
    );

    /**
     * Number of ticks the locked target survives while the gesture goes on but the crosshair is
     * off every PokemonEntity.
     */
    private static final int TARGET_GRACE_TICKS = 8;

    /**
     * Entity id last reported as petted, or -1 for none; the stop message names this id.
     */
    private int lastEntity = -1;
    /**
     * Target kept across grace ticks; this, not the raw hit, is what gets reported.
     */
    private int lockedEntity = -1;
    private boolean wasPetting;
    /**
     * Countdown between repeated start messages; it is reset to 4 on each send.
     */
    private int throttle;
    private int targetGrace;

    public CompanionBondsClient(IEventBus modBus) {
        modBus.addListener(this::registerKeyMappings);
        // Only clears the loaded flag; the animation files are read lazily on the first pose
        // request.
        HeadpatAnimation.reload();
        NeoForge.EVENT_BUS.addListener(this::onClientTick);
    }

    private void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_CONTEST_TRACKER);
    }

    private void onClientTick(ClientTickEvent.Post event) {
        tick(Minecraft.getInstance());
    }

    private void tick(Minecraft client) {
        // Without a player, level or connection there is nothing to pet, so any ongoing petting is
        // ended and all state is cleared.
        if (client.player == null || client.level == null || client.getConnection() == null) {
            resetClientPettingState();
            return;
        }

        // Drains every queued press, so several presses within one tick each send the command.
        while (OPEN_CONTEST_TRACKER.consumeClick()) {
            client.player.connection.sendCommand("contest");
        }

        // Reads the raw right mouse button through GLFW rather than the use key mapping, so
        // rebinding the use key does not change the gesture.
        boolean useDown = GLFW.glfwGetMouseButton(client.getWindow().getWindow(), GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;
        boolean petGesture = useDown
                && !client.player.isShiftKeyDown()
                && client.player.getMainHandItem().isEmpty()
                && PettingClientState.isEnabled();

        int hitEntity = -1;
        if (petGesture && client.hitResult instanceof EntityHitResult hit) {
            Entity entity = hit.getEntity();
            if (entity instanceof PokemonEntity) hitEntity = entity.getId();
        }

        // Keep the last target for a few ticks when the crosshair briefly slips off it.
        if (!petGesture) {
            lockedEntity = -1;
            targetGrace = 0;
        } else if (hitEntity != -1) {
            lockedEntity = hitEntity;
            targetGrace = TARGET_GRACE_TICKS;
        } else if (lockedEntity != -1 && targetGrace > 0) {
            // For example, after a hit sets grace to 8, eight missed ticks count it down to 0 and
            // keep the target; the ninth miss drops it.
            targetGrace--;
        } else {
            lockedEntity = -1;
        }

        int entityId = lockedEntity;
        boolean active = petGesture && entityId != -1;
        // Ticked even when inactive, so the pose can keep running and fade while the button stays
        // down.
        HeadpatAnimationState.tick(active, useDown);

        if (active) {
            throttle--;
            // Sends on the first active tick, on a target switch, or when the throttle runs out;
            // after a send sets it to 4, the next ticks count 3, 2, 1, and the fourth reaches 0
            // and resends.
            if (!wasPetting || entityId != lastEntity || throttle <= 0) {
                PacketDistributor.sendToServer(new PettingStatePayload(entityId, true));
                throttle = 4;
            }
        } else if (wasPetting) {
            // Names lastEntity, the target that was actually reported, because lockedEntity may
            // already be -1.
            PacketDistributor.sendToServer(new PettingStatePayload(lastEntity, false));
            throttle = 0;
        }

        wasPetting = active;
        if (active) lastEntity = entityId;
        if (!useDown) lastEntity = -1;
    }

    private void resetClientPettingState() {
        // Sends a stop only when a start could have gone out; send failures are swallowed because
        // this path also runs while disconnecting.
        if (wasPetting && lastEntity != -1) {
            try {
                PacketDistributor.sendToServer(new PettingStatePayload(lastEntity, false));
            } catch (Throwable ignored) {
                // Client can be shutting down or disconnected.
            }
        }
        wasPetting = false;
        lastEntity = -1;
        lockedEntity = -1;
        throttle = 0;
        targetGrace = 0;
        HeadpatAnimationState.clear();
    }
}
