// Stand-in for Cobblemon 1.6: a Pokémon sent out into a level.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PokemonEntity extends LivingEntity {
    private final Pokemon pokemon;

    public PokemonEntity(Level level, Pokemon pokemon) {
        super(level);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() { return pokemon; }

    /**
     * Every Pokémon here is one block tall, whereas Cobblemon's entity takes its size from the
     * species and form.
     */
    @Override
    public float getBbHeight() { return 1.0F; }
}
