/*
 * Spawns server-side particles and sounds around Pokémon entities. hearts and sparkles scale a
 * base count by the configured intensity and skip work when their toggle is off or the entity is
 * not in a ServerLevel. gift, bracelet and memory combine those two with sounds. pendingGift draws
 * a separate note-and-glow marker above the entity.
 */
package com.example.companionbonds.util;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.example.companionbonds.CompanionBonds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class Particles {
    private Particles() {}

    public static void hearts(PokemonEntity mon, int baseCount) {
        if (!CompanionBonds.CONFIG.visuals.heartParticles) return;
        if (!(mon.level() instanceof ServerLevel level)) return;
        // The count is rounded and never drops below 1 while enabled. Base 3 at intensity 0.5
        // gives 1.5, which rounds to 2. Intensity 0 still gives 1.
        int count = Math.max(1, (int) Math.round(baseCount * CompanionBonds.CONFIG.visuals.particleIntensity));
        // Particles appear at 85% of the bounding-box height, spread 0.35 on each axis.
        level.sendParticles(ParticleTypes.HEART, mon.getX(), mon.getY() + mon.getBbHeight() * 0.85, mon.getZ(), count, 0.35, 0.35, 0.35, 0.02);
    }

    public static void sparkles(PokemonEntity mon, int baseCount) {
        if (!CompanionBonds.CONFIG.visuals.sparkleParticles) return;
        if (!(mon.level() instanceof ServerLevel level)) return;
        int count = Math.max(1, (int) Math.round(baseCount * CompanionBonds.CONFIG.visuals.particleIntensity));
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, mon.getX(), mon.getY() + mon.getBbHeight() * 0.75, mon.getZ(), count, 0.45, 0.45, 0.45, 0.04);
    }

    /**
     * Gentle particle indicator above a Pokémon with a pending gift.
     */
    public static void pendingGift(PokemonEntity mon) {
        if (!CompanionBonds.CONFIG.visuals.sparkleParticles) return;
        if (!(mon.level() instanceof ServerLevel level)) return;
        // Height is floored at 0.8 so small Pokémon get the marker clear of their heads. A
        // 0.5-tall entity uses 0.8, placing particles 0.944 above its feet.
        double height = Math.max(0.8, mon.getBbHeight());
        double y = mon.getY() + height * 0.98 + 0.16;
        // Horizontal spread is 62% of entity width but at least 0.34. A width of 1.0 gives 0.62.
        double spread = Math.max(0.34, mon.getBbWidth() * 0.62);
        level.sendParticles(ParticleTypes.NOTE, mon.getX(), y, mon.getZ(), 2, spread, 0.16, spread, 0.012);
        level.sendParticles(ParticleTypes.END_ROD, mon.getX(), y + 0.03, mon.getZ(), 1, spread * 0.65, 0.11, spread * 0.65, 0.008);
        // The extra green sparkle appears only on calls where the entity's tickCount is a multiple
        // of 90.
        if (mon.tickCount % 90 == 0) {
            level.sendParticles(ParticleTypes.HAPPY_VILLAGER, mon.getX(), y, mon.getZ(), 1, spread * 0.5, 0.10, spread * 0.5, 0.010);
        }
    }

    public static void gift(PokemonEntity mon) {
        hearts(mon, 3);
        sparkles(mon, 6);
        // The particle calls check their own toggles, but this sound is not gated by any visuals
        // setting, so it plays even with both particle types off.
        mon.level().playSound(null, mon.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.NEUTRAL, 0.55F, 1.4F);
    }

    public static void bracelet(PokemonEntity mon) {
        hearts(mon, 8);
        sparkles(mon, 16);
        mon.level().playSound(null, mon.blockPosition(), SoundEvents.TOTEM_USE, SoundSource.NEUTRAL, 0.8F, 1.6F);
    }

    public static void memory(PokemonEntity mon) {
        // Memory effects need both this toggle and the respective particle toggle.
        if (!CompanionBonds.CONFIG.memories.showMemoryParticles) return;
        hearts(mon, 2);
        sparkles(mon, 4);
    }
}
