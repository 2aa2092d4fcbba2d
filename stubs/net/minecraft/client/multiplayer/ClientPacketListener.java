// Stand-in for Minecraft 1.21.1: the client's connection; a command runs on the integrated server
// as the player.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

public class ClientPacketListener {
    public void sendCommand(String command) {
        Minecraft client = Minecraft.getInstance();
        MinecraftServer server = client.getSingleplayerServer();
        server.getCommands().performPrefixedCommand(server.getPlayerList().getPlayer(client.player.getUUID()).createCommandSourceStack(), command);
    }
}
