/*
 * Drives petting through the host's simulated right click and checks the server's results. These
 * are the friendship gained per interval under a daily cap, the bracelet bonus and its battle id,
 * the cases the server refuses, announcements that fire once, and the session ending on logout.
 */
package com.example.companionbonds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.pokemon.helditem.HeldItemProvider;
import com.example.companionbonds.item.CompanionItems;
import com.example.companionbonds.network.TogglePettingPayload;
import com.example.companionbonds.system.PettingSystem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PettingTest extends HostTest {
    @Test
    void pettingGainsFriendshipUpToTheDailyCapAndMoreWithTheBracelet() {
        host.pet(1000);
        // 25 gains of 1 every 40 ticks, friendship capped at 20 a day; headpats and cute keep counting.
        assertEquals(65, eevee.getFriendship());
        assertEquals(25, record(eevee).contestCute);
        assertEquals(25, record(eevee).headpatsGiven);
        assertTrue(host.client.seen.contains("[advancement] First Headpat"));
        assertTrue(host.client.seen.contains("[particles] 1 heart"));

        // Day time 24000 begins the next Minecraft day, so the daily cap no longer blocks gains.
        host.server.overworld().setDayTime(24000);
        host.run("holds bracelet");
        // One 40-tick interval now gives 2 instead of 1 while Eevee holds the bracelet: 65 + 2 =
        // 67.
        host.pet(40);
        assertEquals(67, eevee.getFriendship());
        // For battles, the held-item manager reports the bracelet as soothebell.
        assertEquals("soothebell", HeldItemProvider.INSTANCE.provide(eevee).showdownId(eevee));
    }

    @Test
    void serverRefusesAFullHandASneakOutOfRangeAndPettingOff() {
        ItemStack bracelet = new ItemStack(CompanionItems.FRIENDSHIP_BRACELET.get());
        // Only the server's player changes, so the client still sends and the server must refuse.
        host.player.setItemInHand(InteractionHand.MAIN_HAND, bracelet);
        // Each pet(80) spans two gain intervals, so each refused case would otherwise have added
        // 2.
        host.pet(80);
        host.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        host.player.setShiftKeyDown(true);
        host.pet(80);
        host.player.setShiftKeyDown(false);
        // Six blocks away is out of range, and 1.5 is where the host first places the Pokémon.
        host.out.setPos(6, 0, 0);
        host.pet(80);
        host.out.setPos(1.5, 0, 0);
        // This toggle turns petting off on the server. The second toggle below turns it back on,
        // and two gains take friendship from 45 to 47.
        PacketDistributor.sendToServer(new TogglePettingPayload());
        host.pet(80);
        assertEquals(45, eevee.getFriendship());

        PacketDistributor.sendToServer(new TogglePettingPayload());
        host.pet(80);
        assertEquals(47, eevee.getFriendship());
    }

    @Test
    void tierUpAndMaxFriendshipAreAnnouncedOnce() {
        host.pet(200);
        assertTrue(host.client.seen.contains("[action bar] Eevee feels closer to you! (bond tier 1)"));

        // The first pet(200) gives five gains, 45 to 50. Then 50 + 204 = 254, so the next gain
        // reaches 255 and the second pet(80) finds it already at the maximum.
        eevee.incrementFriendship(204, true);
        host.pet(80);
        host.pet(80);
        assertEquals(1, host.client.seen.stream().filter("[action bar] Eevee trusts you completely!"::equals).count());
        assertTrue(record(eevee).maxFriendshipAnnounced);
    }

    @Test
    void loggingOutEndsThePettingSession() {
        GLFW.setMouseButton(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_PRESS);
        host.tick(5);
        // Five ticks of holding right click open one session on the server. Removing the player
        // from the player list closes it.
        assertEquals(1, PettingSystem.sessionCount());
        host.server.getPlayerList().remove(host.player);
        assertEquals(0, PettingSystem.sessionCount());
        GLFW.setMouseButton(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_RELEASE);
    }
}
