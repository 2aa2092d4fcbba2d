// Stand-in for Minecraft 1.21.1: the vertex buffers a renderer draws into (none here).
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
