package com.example.companionbonds.data;

/**
 * A gift a Pokémon is waiting to hand over; item is the item id.
 */
public class PendingGift {
    /**
     * Has no default, so it is null until assigned.
     */
    public String item;
}
