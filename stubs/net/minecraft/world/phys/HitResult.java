// Stand-in for Minecraft 1.21.1: what the crosshair is on.
package net.minecraft.world.phys;

public abstract class HitResult {}
