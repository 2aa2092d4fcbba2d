/*
 * Helpers for Cobblemon Pokémon covering ownership, names, messages, the nearest owned entity,
 * type names and party lookups. The reflective helpers catch every Throwable, so a failed lookup
 * yields false, null, an empty Optional or -1 instead of an exception. Party access obtains the
 * party through partyObject, flattens it with collectPokemon, and uses directPartyGet as a
 * per-index fallback.
 */
package com.example.companionbonds.util;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public final class PokemonUtil {
    private PokemonUtil() {}

    public static boolean isOwnedBy(PokemonEntity entity, ServerPlayer player) {
        // Returns false for a null entity or an entity without a Pokémon.
        return entity != null && entity.getPokemon() != null && entity.getPokemon().belongsTo(player);
    }

    public static boolean hasTrainer(PokemonEntity entity) {
        if (entity == null || entity.getPokemon() == null) return false;
        Pokemon pokemon = entity.getPokemon();

        // Prefer the direct owner helpers; fall back to looking up owner accessors by name.
        try {
            // Any error thrown by these calls falls through to the reflective checks below.
            if (pokemon.getOwnerPlayer() != null || pokemon.getOwnerEntity() != null) return true;
        } catch (Throwable ignored) {}

        // Names are tried in order. The first public no-arg method returning a non-null value,
        // after unwrapping an Optional, counts as having a trainer.
        for (String methodName : new String[]{"getOwnerUUID", "getOwnerUuid", "getOwnerId", "getOwner"}) {
            try {
                Method method = pokemon.getClass().getMethod(methodName);
                method.setAccessible(true);
                Object value = method.invoke(pokemon);
                if (value instanceof Optional<?> optional) value = optional.orElse(null);
                if (value != null) return true;
            } catch (Throwable ignored) {}
        }
        return false;
    }

    public static boolean isWild(PokemonEntity entity) {
        // Any Pokémon whose owner cannot be found by hasTrainer is treated as wild.
        return !hasTrainer(entity);
    }

    public static String displayName(Pokemon pokemon) {
        if (pokemon == null) return "Pokémon";
        return pokemon.getDisplayName(false).getString();
    }

    public static void send(ServerPlayer player, boolean actionBar, Component component) {
        // When actionBar is true the message shows above the hotbar; otherwise it goes to chat.
        player.displayClientMessage(component, actionBar);
    }

    public static Optional<PokemonEntity> nearestOwnedPokemon(ServerPlayer player, double range) {
        ServerLevel level = player.serverLevel();
        // Inflating the box by range in every direction searches a cube, so owned Pokémon in its
        // corners, beyond range by straight-line distance, can still be returned.
        AABB box = player.getBoundingBox().inflate(range);
        return level.getEntitiesOfClass(PokemonEntity.class, box, mon -> isOwnedBy(mon, player))
                .stream()
                .min(Comparator.comparingDouble(player::distanceToSqr));
    }

    public static boolean isHolding(ItemStack stack, Object item) {
        // Items are compared by identity.
        return stack != null && !stack.isEmpty() && stack.getItem() == item;
    }

    public static String primaryTypeName(Pokemon pokemon) {
        // Any failure yields "normal".
        try { return pokemon.getPrimaryType().getName().toLowerCase(Locale.ROOT); }
        catch (Throwable ignored) { return "normal"; }
    }

    public static String secondaryTypeName(Pokemon pokemon) {
        // Returns null both for a single-typed Pokémon and on any failure.
        try {
            ElementalType type = pokemon.getSecondaryType();
            return type == null ? null : type.getName().toLowerCase(Locale.ROOT);
        } catch (Throwable ignored) { return null; }
    }

    public static boolean sameDimension(Entity a, Entity b) {
        return a.level().dimension().equals(b.level().dimension());
    }

    public static Optional<Pokemon> partyPokemon(ServerPlayer player, int oneBasedSlot) {
        // Slots are 1-based: slot 3 reads index 2, and 0 or below returns empty.
        if (player == null || oneBasedSlot < 1) return Optional.empty();
        Object party = partyObject(player);
        int index = oneBasedSlot - 1;
        List<Pokemon> list = new ArrayList<>();
        collectPokemon(party, list);
        // The flattened list is preferred. An index past its end falls back to asking the party
        // directly.
        if (index >= 0 && index < list.size()) return Optional.ofNullable(list.get(index));
        return Optional.ofNullable(directPartyGet(party, index));
    }

    public static int partySlotOf(ServerPlayer player, Pokemon target) {
        if (player == null || target == null) return -1;
        Object party = partyObject(player);
        List<Pokemon> list = new ArrayList<>();
        collectPokemon(party, list);
        for (int i = 0; i < list.size(); i++) {
            Pokemon candidate = list.get(i);
            if (candidate != null && candidate.getUuid().equals(target.getUuid())) return i + 1;
        }
        // The fallback probes indices 0 to 5, which report as slots 1 to 6.
        for (int i = 0; i < 6; i++) {
            Pokemon candidate = directPartyGet(party, i);
            if (candidate != null && candidate.getUuid().equals(target.getUuid())) return i + 1;
        }
        return -1;
    }

    /**
     * Reaches Cobblemon.INSTANCE by reflection and takes its storage from getStorage or
     * getPokemonStorage. It then invokes the first public one-argument getParty found with the
     * player, returning null on any failure.
     */
    private static Object partyObject(ServerPlayer player) {
        try {
            Class<?> cobblemon = Class.forName("com.cobblemon.mod.common.Cobblemon");
            Object instance = cobblemon.getField("INSTANCE").get(null);
            Object storage = invokeNoArg(instance, "getStorage");
            if (storage == null) storage = invokeNoArg(instance, "getPokemonStorage");
            if (storage == null) return null;
            for (Method method : storage.getClass().getMethods()) {
                if (method.getName().equals("getParty") && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    return method.invoke(storage, player);
                }
            }
        } catch (Throwable ignored) {}
        return null;
    }

    /**
     * Flattens recursively. A Pokémon is added, an Iterable is walked, and any other object is
     * probed with each listed method name. Results from every name that answers are collected, not
     * just the first.
     */
    private static void collectPokemon(Object source, List<Pokemon> out) {
        if (source == null) return;
        if (source instanceof Pokemon pokemon) { out.add(pokemon); return; }
        if (source instanceof Iterable<?> iterable) {
            for (Object entry : iterable) collectPokemon(entry, out);
            return;
        }
        for (String methodName : new String[]{"toList", "getAll", "getPokemon", "asList"}) {
            Object value = invokeNoArg(source, methodName);
            // Skipping a result equal to the source stops a method that returns the object itself
            // from recursing forever on it.
            if (value != null && value != source) collectPokemon(value, out);
        }
    }

    private static Pokemon directPartyGet(Object party, int index) {
        if (party == null || index < 0) return null;
        for (String methodName : new String[]{"get", "getSlot", "getPokemon"}) {
            // The catch sits outside the inner loop, so an exception, such as a wrong parameter
            // type for the boxed index, abandons the rest of that name's methods and moves to the
            // next name.
            try {
                for (Method method : party.getClass().getMethods()) {
                    if (!method.getName().equals(methodName) || method.getParameterCount() != 1) continue;
                    method.setAccessible(true);
                    Object value = method.invoke(party, index);
                    if (value instanceof Pokemon pokemon) return pokemon;
                    if (value instanceof Optional<?> optional && optional.orElse(null) instanceof Pokemon pokemon) return pokemon;
                }
            } catch (Throwable ignored) {}
        }
        return null;
    }

    /**
     * Only public no-arg methods are found. Any failure returns null, just as a method that
     * returns null would.
     */
    private static Object invokeNoArg(Object target, String methodName) {
        if (target == null) return null;
        try {
            Method method = target.getClass().getMethod(methodName);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Throwable ignored) { return null; }
    }
}
