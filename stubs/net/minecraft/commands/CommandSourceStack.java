// Stand-in for Minecraft 1.21.1: who runs a command, with their permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    /**
     * This returns a null player instead of throwing when no player is set, unlike Minecraft.
     */
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException { return player; }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { player.displayClientMessage(message.get(), false); }

    public void sendFailure(Component message) { player.displayClientMessage(message, false); }
}
