// Stand-in for Minecraft 1.21.1: the first-person hand renderer the hand mixin targets (not rendered here).
package net.minecraft.client.renderer;

public class ItemInHandRenderer {}
