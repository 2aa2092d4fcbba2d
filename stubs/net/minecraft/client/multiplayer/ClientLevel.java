// Stand-in for Minecraft 1.21.1: the client's level; entities keep the server's ids.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {}
