// Stand-in for Cobblemon 1.6: a Pokémon's name, owner, friendship (0..255) and held item.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Pokemon {
    public static final int MAX_FRIENDSHIP = 255;
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    private int friendship;
    private ItemStack heldItem = ItemStack.EMPTY;
    private int currentHealth = 20;
    private UUID ownerUuid;

    public Pokemon(String name, int friendship) {
        this.name = name;
        this.friendship = friendship;
    }

    public UUID getUuid() { return uuid; }
    public int getFriendship() { return friendship; }
    public boolean isFainted() { return currentHealth <= 0; }
    public ItemStack heldItem() { return heldItem; }
    /**
     * The decrement flag is ignored and nothing is returned. Cobblemon's version can shrink the
     * given stack and returns the item it replaced.
     */
    public void swapHeldItem(ItemStack stack, boolean decrement) { heldItem = stack; }
    public MutableComponent getDisplayName(boolean showTitle) { return Component.literal(name); }
    /**
     * Every Pokémon is Normal type with no second type, unlike Cobblemon, which reads types from
     * the species.
     */
    public ElementalType getPrimaryType() { return new ElementalType("Normal"); }
    public ElementalType getSecondaryType() { return null; }
    public void setOwner(UUID ownerUuid) { this.ownerUuid = ownerUuid; }
    public boolean belongsTo(Player player) { return player.getUUID().equals(ownerUuid); }

    public ServerPlayer getOwnerPlayer() {
        return ownerUuid == null ? null : Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayer(ownerUuid);
    }

    public LivingEntity getOwnerEntity() { return getOwnerPlayer(); }

    /** With coerceSafe the sum is clamped to 0..255; without it a sum outside that range is refused. */
    public boolean incrementFriendship(int amount, boolean coerceSafe) {
        int next = coerceSafe ? Math.max(0, Math.min(MAX_FRIENDSHIP, friendship + amount)) : friendship + amount;
        if (next < 0 || next > MAX_FRIENDSHIP) return false;
        friendship = next;
        return true;
    }
}
