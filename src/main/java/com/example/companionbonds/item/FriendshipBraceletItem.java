package com.example.companionbonds.item;

import net.minecraft.world.item.Item;

/**
 * Given to a Pokémon to hold; its effects live in FriendshipBraceletLogic and
 * FriendshipBraceletHeldItemManager.
 */
public class FriendshipBraceletItem extends Item {
    /**
     * Adds nothing to Item; every setting comes from the Properties passed in.
     */
    public FriendshipBraceletItem(Properties properties) {
        super(properties);
    }
}
