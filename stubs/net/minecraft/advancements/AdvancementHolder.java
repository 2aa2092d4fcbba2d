// Stand-in for Minecraft 1.21.1: a loaded advancement: its id, criteria and title.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, List<String> criteria, Component title) {}
