/*
 * Checks the contest options end to end. Payloads sent from the client change Eevee's bond record
 * on the server. The tracker screen, opened by the key or by the /contest command, lists party
 * stats, and its buttons change that record and the player's petting setting.
 */
package com.example.companionbonds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.companionbonds.client.ContestScreen;
import com.example.companionbonds.client.HeadpatAnimationState;
import com.example.companionbonds.client.PettingClientState;
import com.example.companionbonds.network.SelectContestEffectPayload;
import com.example.companionbonds.network.ToggleContestMessagesPayload;

import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ContestTest extends HostTest {
    @Test
    void packetsSelectOnlyUnlockedEffectsAndToggleMessages() {
        // Party slot 1 is Eevee, the only member, so slots count from 1. Contest cute has not been
        // raised yet, so the cute effect is refused and the choice stays auto.
        PacketDistributor.sendToServer(new SelectContestEffectPayload(1, "cute"));
        assertEquals("auto", record(eevee).selectedContestEffect);
        record(eevee).contestCute = 255;
        // Slot 7 holds no Pokémon, so nothing changes even with cute at 255.
        PacketDistributor.sendToServer(new SelectContestEffectPayload(7, "cute"));
        assertEquals("auto", record(eevee).selectedContestEffect);
        // The effect name is matched regardless of case and is stored in lower case.
        PacketDistributor.sendToServer(new SelectContestEffectPayload(1, "CUTE"));
        assertEquals("cute", record(eevee).selectedContestEffect);

        PacketDistributor.sendToServer(new ToggleContestMessagesPayload(1));
        assertTrue(record(eevee).companionMessagesMuted);
        // PettingTest shows that 200 ticks of petting announce bond tier 1, but the muted Pokémon
        // sends no such line.
        host.pet(200);
        assertFalse(host.client.seen.stream().anyMatch(line -> line.contains("feels closer")));
    }

    @Test
    void keyOpensTheTrackerWhoseButtonsReachTheServer() {
        host.addToParty("Pikachu", 50);
        record(eevee).contestCute = 255;
        // The host clicks the K key mapping for any key line, and the word contest is not read.
        host.run("key contest");
        assertInstanceOf(ContestScreen.class, host.client.screen);
        host.run("screen");
        assertTrue(host.client.seen.contains("[screen] 1. Eevee  Cool 0  Beauty 0  Cute 255  Smart 0  Tough 0"));
        assertTrue(host.client.seen.contains("[screen] 2. Pikachu  Cool 0  Beauty 0  Cute 0  Smart 0  Tough 0"));

        // With only cute at 255, one press moves the effect from auto to cute.
        host.click("Effect: auto");
        assertEquals("cute", record(eevee).selectedContestEffect);
        host.click("Messages: on");
        assertTrue(record(eevee).companionMessagesMuted);
        // The petting button changes both the server's per-player flag and the client's own state.
        host.click("Petting: on");
        assertTrue(CompanionBonds.DATA.player(host.player.getUUID()).pettingDisabled);
        assertFalse(PettingClientState.isEnabled());

        // With petting off, holding right click for five ticks starts no headpat animation.
        GLFW.setMouseButton(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_PRESS);
        host.tick(5);
        assertFalse(HeadpatAnimationState.isPatting(host.client.player));
        GLFW.setMouseButton(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_RELEASE);

        // Reopening the screen through the command shows labels rebuilt from the new settings.
        host.run("/contest");
        host.run("screen");
        assertTrue(host.client.seen.contains("[screen] [Effect: cute]"));
        assertTrue(host.client.seen.contains("[screen] [Messages: off]"));
        assertTrue(host.client.seen.contains("[screen] [Petting: off]"));
    }
}
