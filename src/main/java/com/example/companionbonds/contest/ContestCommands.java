/*
 * Registers the /contest command and answers it by building the contest tracker payload from the
 * server's bond records for the player's party. The listener added by register only receives
 * RegisterCommandsEvent events fired after it is added. openTracker reads one PokemonBondState per
 * filled slot and turns its stat fields and unlocked effects into an entry. It then sends one
 * OpenContestScreenPayload to that player.
 */
package com.example.companionbonds.contest;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.network.OpenContestScreenPayload;
import com.example.companionbonds.util.PokemonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ContestCommands {
    private ContestCommands() {}

    public static void register() {
        NeoForge.EVENT_BUS.addListener(ContestCommands::registerCommands);
    }

    /**
     * /contest, which the K key sends, opens the tracker for the player who runs it.
     */
    private static void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("contest")
                .executes(context -> {
                    // getPlayerOrException fails the command when the source is not a player, such
                    // as the server console.
                    openTracker(context.getSource().getPlayerOrException());
                    return 1;
                }));
    }

    /**
     * One entry per filled party slot, 1 to 6; nothing is sent while no data is loaded.
     */
    private static void openTracker(ServerPlayer player) {
        if (CompanionBonds.DATA == null) return;
        List<OpenContestScreenPayload.Entry> entries = new ArrayList<>();
        // Empty slots are skipped, so a party with Pokémon only in slots 2 and 5 gives two entries
        // whose slot fields are 2 and 5.
        for (int slot = 1; slot <= 6; slot++) {
            Optional<Pokemon> maybe = PokemonUtil.partyPokemon(player, slot);
            if (maybe.isEmpty()) continue;
            Pokemon pokemon = maybe.get();
            // pokemon() creates and stores a record for a Pokémon seen for the first time, so
            // state is never null here.
            PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
            List<Integer> stats = new ArrayList<>();
            // Stats are added in ContestStat declaration order, the order ContestScreen.render
            // reads them back by ordinal.
            for (ContestStat stat : ContestStat.values()) stats.add(stat.get(state));
            List<String> effects = new ArrayList<>();
            // Unlocked ids follow ContestEffect declaration order with auto always first, which is
            // the order the screen's effect button cycles through.
            for (ContestEffect effect : ContestEffect.values()) if (effect.isUnlocked(state)) effects.add(effect.id);
            entries.add(new OpenContestScreenPayload.Entry(slot, PokemonUtil.displayName(pokemon), stats, state.selectedContestEffect, effects, state.companionMessagesMuted));
        }
        // The stored flag is a disabled flag, so it is inverted into the enabled flag the client
        // expects.
        boolean pettingEnabled = !CompanionBonds.DATA.player(player.getUUID()).pettingDisabled;
        PacketDistributor.sendToPlayer(player, new OpenContestScreenPayload(pettingEnabled, entries));
    }
}
