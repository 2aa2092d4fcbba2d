/*
 * Mutable per-Pokémon bond record, keyed by the Pokémon's UUID and an owner UUID. It holds
 * walking-distance accumulators, gift and memory cooldown ticks, daily gain caps, one-off award
 * flags, battle and contest counters, contest stats and ribbons, a pending gift and a memory list.
 * Callers must run resetDailyIfNeeded before touching the daily gains. They should run
 * repairDefaults after loading, so that missing or blank fields get usable values again.
 */
package com.example.companionbonds.data;

import com.example.companionbonds.contest.ContestEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PokemonBondState {
    public UUID pokemonUuid;
    public UUID ownerUuid;
    public String lastKnownName = "Pokémon";

    public double walkingAccumulator;
    public double giftDistanceAccumulator;
    public double lifetimeDistance;
    public double distanceSinceHomeMemory;

    public long lastGiftTick;
    public long lastRareGiftTick;
    public long lastSpecialGiftTick;
    public long lastMemoryTick;
    public long lastCloseCallTick;

    public int pettingGainToday;
    public int walkingGainToday;
    /**
     * Starts at -1 so that the first resetDailyIfNeeded call with a real day value always resets
     * the counters.
     */
    public long dayStamp = -1;

    public boolean maxFriendshipAnnounced;
    public boolean firstPetAwarded;
    public boolean journeyAwarded;

    public int giftsGiven;
    public int rareGiftsGiven;
    public int battleWins;
    public int braceletActivations;
    public int lowHpSeenTicks;
    public int headpatsGiven;

    public boolean companionMessagesMuted;

    public int contestCool;
    public int contestBeauty;
    public int contestCute;
    public int contestSmart;
    public int contestTough;
    public int contestBond;
    public double contestCuteWalkAccumulator;
    public double contestToughWalkAccumulator;
    public String contestFirstMaxed;
    public String contestPermanentMark;
    public String contestPermanentTitle;
    public String activeContestRibbonId;
    public String battleBraceletStat;
    public String battleBraceletItem;
    public String lastActivatedBraceletStat;
    public boolean braceletUsedInCurrentBattle;
    public boolean companionMasterRibbon;
    public boolean contestMemoryRibbon;
    public String selectedContestEffect = "auto";
    public List<String> contestEarnedRibbons = new ArrayList<>();
    public long lastAmbientMessageTick;

    public PendingGift pendingGift;
    public List<String> memories = new ArrayList<>();

    public PokemonBondState() {}

    public PokemonBondState(UUID pokemonUuid) {
        this.pokemonUuid = pokemonUuid;
    }

    /**
     * Resets whenever the stamp differs, earlier days included. Example: stamp 5 and day 6 zeroes
     * both daily gains and stores 6; a second call with 6 changes nothing.
     */
    public void resetDailyIfNeeded(long day) {
        if (this.dayStamp != day) {
            this.dayStamp = day;
            this.pettingGainToday = 0;
            this.walkingGainToday = 0;
        }
    }

    /**
     * Fills in a missing UUID from the fallback and restores the default name and effect. It also
     * replaces null lists with empty ones, so later code can use these fields without null checks.
     */
    public void repairDefaults(UUID fallbackUuid) {
        if (pokemonUuid == null) {
            pokemonUuid = fallbackUuid;
        }
        if (lastKnownName == null || lastKnownName.isBlank()) {
            lastKnownName = "Pokémon";
        }
        // Any effect string that ContestEffect.fromString cannot resolve falls back to "auto".
        if (selectedContestEffect == null || selectedContestEffect.isBlank() || ContestEffect.fromString(selectedContestEffect) == null) {
            selectedContestEffect = "auto";
        }
        // "bond" is forced to "auto" even when it resolves, so it never stays as the stored
        // choice.
        if ("bond".equalsIgnoreCase(selectedContestEffect)) {
            selectedContestEffect = "auto";
        }
        if (contestEarnedRibbons == null) {
            contestEarnedRibbons = new ArrayList<>();
        }
        if (memories == null) {
            memories = new ArrayList<>();
        }
    }

    /**
     * A gift counts as pending only if the gift and its item are set and the item is not blank; an
     * object whose item is empty counts as no gift.
     */
    public boolean hasPendingGift() {
        return pendingGift != null && pendingGift.item != null && !pendingGift.item.isBlank();
    }
}
