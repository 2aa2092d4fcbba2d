/*
 * Tracks at most one petting session per player, keyed by player UUID in a static map that start,
 * stop, tick and tickAll all share. start opens a session on a Pokémon entity, or refreshes its
 * countdown if the player is already petting that same entity. tickAll runs tick for each given
 * player, then drops sessions whose player is not in that list. Each tick counts the session down
 * and ends it on expiry, or when the entity is gone, not owned, fainted or out of range. Otherwise
 * it shows hearts and, every configured interval, hands off to awardPettingFriendship.
 */
package com.example.companionbonds.system;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.contest.ContestGainReason;
import com.example.companionbonds.contest.ContestStat;
import com.example.companionbonds.contest.ContestStatManager;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.util.Particles;
import com.example.companionbonds.util.PokemonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class PettingSystem {
    /**
     * Because the key is the player UUID, a start on a different entity replaces the player's
     * existing session.
     */
    private static final Map<UUID, Session> SESSIONS = new HashMap<>();

    private PettingSystem() {}

    public static void start(ServerPlayer player, PokemonEntity mon) {
        // Re-petting the same entity id resets only expireIn and keeps ticks, so the gain interval
        // carries on. A different entity gets a fresh Session with ticks at 0.
        SESSIONS.compute(player.getUUID(), (uuid, old) -> {
            if (old != null && old.entityId == mon.getId()) {
                old.expireIn = CompanionBonds.CONFIG.friendship.petSessionExpiryTicks;
                return old;
            }
            return new Session(mon.getId(), mon.getPokemon().getUuid(), mon.level().dimension().location().toString(), CompanionBonds.CONFIG.friendship.petSessionExpiryTicks);
        });
    }

    public static void stop(UUID playerUuid) { SESSIONS.remove(playerUuid); }
    public static int sessionCount() { return SESSIONS.size(); }

    public static void tick(ServerPlayer player) {
        Session session = SESSIONS.get(player.getUUID());
        if (session == null) return;
        // Only start refreshes this countdown. With an expiry of 40, the 40th tick after the last
        // start removes the session, leaving 39 active ticks.
        session.expireIn--;
        if (session.expireIn <= 0) {
            SESSIONS.remove(player.getUUID());
            return;
        }

        // The entity is looked up by runtime id in the player's current level. The session ends if
        // that lookup does not yield a PokemonEntity owned by this player that is not fainted.
        if (!(player.level().getEntity(session.entityId) instanceof PokemonEntity mon) || !PokemonUtil.isOwnedBy(mon, player) || mon.getPokemon().isFainted()) {
            SESSIONS.remove(player.getUUID());
            return;
        }

        double range = CompanionBonds.CONFIG.friendship.pettingRange;
        // Squared distances avoid a square root. A range of 4 is compared against 16.
        if (player.distanceToSqr(mon) > range * range) {
            SESSIONS.remove(player.getUUID());
            return;
        }

        // ticks counts only ticks that passed every check above, so both periodic effects are
        // paced by active petting time.
        session.ticks++;
        if (session.ticks % 18 == 0) {
            // Every 18 ticks the Pokémon shows 3 hearts at friendship tier 3 or above, otherwise
            // 1. There is also a 12% chance of a quiet chime.
            Particles.hearts(mon, CompanionBonds.CONFIG.tierForFriendship(mon.getPokemon().getFriendship()) >= 3 ? 3 : 1);
            if (player.getRandom().nextFloat() < 0.12F) mon.level().playSound(null, mon.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.NEUTRAL, 0.25F, 1.8F);
        }

        // With an interval of 40, friendship is awarded at active ticks 40, 80, 120 and so on.
        if (session.ticks % CompanionBonds.CONFIG.friendship.pettingGainIntervalTicks == 0) {
            awardPettingFriendship(player, mon);
        }
    }

    /**
     * Stamps owner and name on the bond state and resets daily counters by day index. It counts a
     * headpat and tries the cute contest gain on every call. Friendship is then added only while
     * today's petting gain is under the daily cap.
     */
    private static void awardPettingFriendship(ServerPlayer player, PokemonEntity mon) {
        // With no data store loaded, nothing is recorded, not even the headpat or contest gain.
        if (CompanionBonds.DATA == null) return;
        Pokemon pokemon = mon.getPokemon();
        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        state.ownerUuid = player.getUUID();
        state.lastKnownName = PokemonUtil.displayName(pokemon);
        // The day index is day time divided by 24000, so a day time of 50000 is day 2.
        state.resetDailyIfNeeded(player.level().getDayTime() / 24000L);
        state.headpatsGiven++;
        ContestStatManager.tryAdd(pokemon, ContestStat.CUTE, CompanionBonds.CONFIG.contest.cuteHeadpatGain, ContestGainReason.HEADPAT);
        // The cap check comes after the headpat and contest gain, so those continue once the daily
        // friendship cap is reached.
        if (state.pettingGainToday >= CompanionBonds.CONFIG.friendship.maxPettingGainPerMinecraftDay) return;

        int before = pokemon.getFriendship();
        if (pokemon.incrementFriendship(FriendshipBraceletLogic.boostFriendshipGain(pokemon, CompanionBonds.CONFIG.friendship.pettingGain), true)) {
            int gained = pokemon.getFriendship() - before;
            // The actual change is recorded rather than the requested amount. A cap of 50 reached
            // from 48 with a gain of 5 records 53, and later awards stop.
            state.pettingGainToday += Math.max(0, gained);
            // The flag on the bond state makes the first-pet advancement a one-time grant per
            // Pokémon.
            if (!state.firstPetAwarded) {
                state.firstPetAwarded = true;
                AdvancementHelper.grant(player, "first_pet");
            }
            int tier = CompanionBonds.CONFIG.tierForFriendship(pokemon.getFriendship());
            // A flavour message for the new tier is sent on roughly 10% of successful gains, and
            // only if CompanionMessages allows it for this Pokémon.
            if (CompanionMessages.shouldShow(pokemon) && player.getRandom().nextFloat() < 0.10F) {
                String key = CompanionMessages.petKey(tier);
                PokemonUtil.send(player, CompanionBonds.CONFIG.visuals.showMessagesInActionBar, Component.translatable(key, PokemonUtil.displayName(pokemon)).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
            }
            CompanionEvents.checkFriendshipThresholds(player, mon, state, before, pokemon.getFriendship());
        }
    }

    /**
     * players is iterated once per player for ticking and again for every session in the cleanup,
     * so it must be re-iterable.
     */
    public static void tickAll(Iterable<ServerPlayer> players) {
        for (ServerPlayer player : players) tick(player);
        // Cheap stale-session cleanup for disconnected players that still have player-owned sessions.
        Iterator<Map.Entry<UUID, Session>> it = SESSIONS.entrySet().iterator();
        while (it.hasNext()) {
            UUID uuid = it.next().getKey();
            boolean online = false;
            for (ServerPlayer player : players) if (player.getUUID().equals(uuid)) { online = true; break; }
            if (!online) it.remove();
        }
    }

    /**
     * Mutable per-player state. entityId is the runtime entity id used for lookup, expireIn is the
     * remaining countdown, and ticks counts active ticks.
     */
    private static class Session {
        int entityId;
        UUID pokemonUuid;
        String dimension;
        int expireIn;
        int ticks;
        Session(int entityId, UUID pokemonUuid, String dimension, int expireIn) {
            this.entityId = entityId; this.pokemonUuid = pokemonUuid; this.dimension = dimension; this.expireIn = expireIn;
        }
    }
}
