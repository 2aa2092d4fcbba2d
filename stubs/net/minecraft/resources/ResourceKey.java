// Stand-in for Minecraft 1.21.1: a typed key into a registry, such as a dimension or a creative tab.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {}
