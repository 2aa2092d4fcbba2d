/*
 * Adds the /companionbonds reload command, which re-reads the config through
 * CompanionBonds.reloadConfig and reports success to the sender. register puts the command builder
 * on the NeoForge event bus.
 */
package com.example.companionbonds.system;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class CompanionCommands {
    private CompanionCommands() {}

    public static void register() {
        NeoForge.EVENT_BUS.addListener(CompanionCommands::registerCommands);
    }

    /**
     * /companionbonds reload needs permission level 2.
     */
    private static void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("companionbonds")
                .then(Commands.literal("reload")
                        .requires(source -> source.hasPermission(2))
                        .executes(context -> {
                            CompanionBonds.reloadConfig();
                            // Passing true also lets the success message reach other operators.
                            context.getSource().sendSuccess(() -> Component.translatable("command.companion_bonds.reload"), true);
                            // Returning 1 reports one success to the command dispatcher.
                            return 1;
                        })));
    }
}
