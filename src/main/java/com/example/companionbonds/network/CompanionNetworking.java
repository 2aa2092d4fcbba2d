/*
 * Registers the mod's payloads: four client-to-server requests and one server-to-client command to
 * open the contest screen. Each handler defers its work to the main thread with enqueueWork,
 * resolves the sending ServerPlayer, and edits bond data through CompanionBonds.DATA. The petting
 * handler starts or stops PettingSystem, the contest handlers edit the state of a chosen party
 * slot, and the petting toggle writes a per-player flag. Feedback goes to the player's action bar.
 */
package com.example.companionbonds.network;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.contest.ContestEffect;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.system.PettingSystem;
import com.example.companionbonds.util.PokemonUtil;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class CompanionNetworking {
    private CompanionNetworking() {}

    public static void registerCommon(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("companion_bonds");

        registrar.playToServer(
                PettingStatePayload.TYPE,
                PettingStatePayload.CODEC,
                CompanionNetworking::handlePettingPacket
        );

        registrar.playToServer(
                SelectContestEffectPayload.TYPE,
                SelectContestEffectPayload.CODEC,
                CompanionNetworking::handleSelectContestEffect
        );

        registrar.playToServer(
                ToggleContestMessagesPayload.TYPE,
                ToggleContestMessagesPayload.CODEC,
                CompanionNetworking::handleToggleContestMessages
        );

        registrar.playToServer(
                TogglePettingPayload.TYPE,
                TogglePettingPayload.CODEC,
                CompanionNetworking::handleTogglePetting
        );

        registrar.playToClient(
                OpenContestScreenPayload.TYPE,
                OpenContestScreenPayload.CODEC,
                CompanionNetworking::handleOpenContestScreen
        );
    }

    /**
     * When petting is turned off in config, data is not loaded or the player opted out, any
     * running petting session is stopped. An inactive payload stops it too. An invalid target is
     * ignored, and a session that is already running keeps going.
     */
    private static void handlePettingPacket(PettingStatePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            if (!CompanionBonds.CONFIG.friendship.enablePetting
                    || CompanionBonds.DATA == null
                    || CompanionBonds.DATA.player(player.getUUID()).pettingDisabled) {
                PettingSystem.stop(player.getUUID());
                return;
            }

            if (!payload.active()) {
                PettingSystem.stop(player.getUUID());
                return;
            }

            Entity entity = player.level().getEntity(payload.entityId());
            if (!(entity instanceof PokemonEntity mon)) return;
            if (!PokemonUtil.isOwnedBy(mon, player)) return;
            // Compares squared distances; for example a pettingRange of 3 allows up to 9.
            if (player.distanceToSqr(mon) > CompanionBonds.CONFIG.friendship.pettingRange * CompanionBonds.CONFIG.friendship.pettingRange) return;
            // Sneaking or holding anything in the main hand blocks starting a session.
            if (player.isShiftKeyDown()) return;
            if (!player.getMainHandItem().isEmpty()) return;

            PettingSystem.start(player, mon);
        });
    }

    /**
     * Party slots are numbered 1 to 6; values outside that range are dropped before any party
     * lookup.
     */
    private static void handleSelectContestEffect(SelectContestEffectPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            if (payload.slot() < 1 || payload.slot() > 6) return;

            Optional<Pokemon> maybe = PokemonUtil.partyPokemon(player, payload.slot());
            if (maybe.isEmpty() || CompanionBonds.DATA == null) return;
            Pokemon pokemon = maybe.get();
            PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
            ContestEffect effect = ContestEffect.fromString(payload.effect());
            // Unknown effect names and effects that are still locked for this Pokémon are ignored
            // without a message.
            if (effect == null || !effect.isUnlocked(state)) return;
            // Stores the effect's own id, not the raw payload string, so the saved value is always
            // one ContestEffect knows.
            state.selectedContestEffect = effect.id;
            player.displayClientMessage(Component.literal("Selected " + effect.displayName + " for " + PokemonUtil.displayName(pokemon) + ".")
                    .withStyle(effect.color), true);
        });
    }

    /**
     * Flips the per-Pokémon mute flag for the Pokémon in the given party slot.
     */
    private static void handleToggleContestMessages(ToggleContestMessagesPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            if (payload.slot() < 1 || payload.slot() > 6) return;

            Optional<Pokemon> maybe = PokemonUtil.partyPokemon(player, payload.slot());
            if (maybe.isEmpty() || CompanionBonds.DATA == null) return;
            Pokemon pokemon = maybe.get();
            PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
            state.companionMessagesMuted = !state.companionMessagesMuted;
            player.displayClientMessage(Component.literal((state.companionMessagesMuted ? "Muted" : "Enabled") + " Perfect Partners messages for " + PokemonUtil.displayName(pokemon) + ".")
                    .withStyle(state.companionMessagesMuted ? ChatFormatting.GRAY : ChatFormatting.AQUA), true);
        });
    }

    private static void handleTogglePetting(TogglePettingPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player) || CompanionBonds.DATA == null) return;
            // The flag is read, negated and written back, so each packet toggles it; the player
            // entry is fetched a second time for the write.
            boolean disabled = !CompanionBonds.DATA.player(player.getUUID()).pettingDisabled;
            CompanionBonds.DATA.player(player.getUUID()).pettingDisabled = disabled;
            // Disabling also ends any session that is running right away.
            if (disabled) PettingSystem.stop(player.getUUID());
            player.displayClientMessage(Component.literal(disabled ? "Perfect Partners petting disabled." : "Perfect Partners petting enabled.")
                    .withStyle(disabled ? ChatFormatting.GRAY : ChatFormatting.AQUA), true);
        });
    }

    /**
     * Looks up the client-side opener by class name through reflection, so this class holds no
     * direct reference to it. Any failure, a missing class included, is caught as Throwable and
     * logged as a warning, and the screen stays closed.
     */
    private static void handleOpenContestScreen(OpenContestScreenPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            try {
                Class<?> opener = Class.forName("com.example.companionbonds.client.ContestScreenOpener");
                opener.getMethod("open", OpenContestScreenPayload.class).invoke(null, payload);
            } catch (Throwable throwable) {
                CompanionBonds.LOGGER.warn("Unable to open Perfect Partners Contest screen", throwable);
            }
        });
    }
}
