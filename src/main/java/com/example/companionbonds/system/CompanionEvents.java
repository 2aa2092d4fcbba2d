/*
 * Handles two server-side companion events: a player logging out ends that player's petting
 * session, and one friendship gain is checked for milestones. checkFriendshipThresholds compares
 * the configured tier before and after the gain and the after value against the cap. It sends text
 * in chat or the action bar only when messages are shown, and spawns particles in every case. The
 * cap is recorded in the PokemonBondState.
 */
package com.example.companionbonds.system;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.util.Particles;
import com.example.companionbonds.util.PokemonUtil;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class CompanionEvents {
    /**
     * Cobblemon's friendship cap.
     */
    private static final int MAX_FRIENDSHIP = 255;

    private CompanionEvents() {}

    public static void register() {
        NeoForge.EVENT_BUS.addListener(CompanionEvents::playerLoggedOut);
    }

    private static void playerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Sessions are keyed by the player's UUID, so this ends the session of the player who
        // left.
        PettingSystem.stop(event.getEntity().getUUID());
    }

    /**
     * Announces a tier crossed by one gain, and the cap once per Pokémon; the particles show even
     * when its messages are muted.
     */
    public static void checkFriendshipThresholds(ServerPlayer player, PokemonEntity mon, PokemonBondState state, int before, int after) {
        Pokemon pokemon = mon.getPokemon();
        boolean show = CompanionMessages.shouldShow(pokemon);
        boolean actionBar = CompanionBonds.CONFIG.visuals.showMessagesInActionBar;
        int tier = CompanionBonds.CONFIG.tierForFriendship(after);
        // With thresholds {50, 100, 160, 220}, a gain from 95 to 105 moves tier 1 to tier 2 and
        // announces 2. A jump from 40 to 170 goes from 0 to 3 and sends a single message naming
        // tier 3.
        if (tier > CompanionBonds.CONFIG.tierForFriendship(before)) {
            if (show) PokemonUtil.send(player, actionBar, Component.translatable("message.companion_bonds.tier_up", PokemonUtil.displayName(pokemon), tier).withStyle(ChatFormatting.AQUA));
            Particles.sparkles(mon, 10);
        }
        if (after >= MAX_FRIENDSHIP && !state.maxFriendshipAnnounced) {
            // The flag is set even when show is false, so a muted Pokémon never gets the cap
            // message later.
            state.maxFriendshipAnnounced = true;
            if (show) PokemonUtil.send(player, actionBar, Component.translatable("message.companion_bonds.max_friendship", PokemonUtil.displayName(pokemon)).withStyle(ChatFormatting.GOLD));
            Particles.hearts(mon, 8);
        }
    }
}
