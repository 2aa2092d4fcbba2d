// Stand-in for Minecraft 1.21.1: the server's level; particles it sends are printed.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /**
     * Returns count; Minecraft returns the players reached.
     */
    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        Minecraft.getInstance().show("[particles] " + count + " " + type.name());
        return count;
    }
}
