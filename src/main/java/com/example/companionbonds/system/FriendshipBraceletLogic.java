package com.example.companionbonds.system;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.item.CompanionItems;

public final class FriendshipBraceletLogic {
    private FriendshipBraceletLogic() {}

    /**
     * A held bracelet works as a Soothe Bell: the gain times 1.5, rounded up, so 1 becomes 2.
     */
    public static int boostFriendshipGain(Pokemon pokemon, int gain) {
        if (!CompanionItems.isFriendshipBraceletItem(pokemon.heldItem())) return gain;
        // 1 becomes 2, 2 becomes 3, 4 becomes 6, and 0 stays 0.
        return (int) Math.ceil(gain * 1.5);
    }
}
