// Stand-in for Minecraft 1.21.1: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("block.amethyst_block.chime");
    public static final SoundEvent TOTEM_USE = new SoundEvent("item.totem.use");

    private SoundEvents() {}
}
