// Stand-in for Minecraft 1.21.1: the client: its player, level, crosshair, open screen and
// resources; what the player would see is printed, one line each, and kept in seen.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Window window = new Window();
    private final ResourceManager resourceManager = new ResourceManager();
    public final List<String> seen = new ArrayList<>();
    public LocalPlayer player;
    public ClientLevel level;
    public HitResult hitResult;
    public Screen screen;
    public MinecraftServer singleplayerServer;

    public static Minecraft getInstance() { return INSTANCE; }

    public ClientPacketListener getConnection() { return player == null ? null : player.connection; }
    public Window getWindow() { return window; }
    public ResourceManager getResourceManager() { return resourceManager; }
    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }

    /**
     * The screen always gets a fixed 320 by 240 size here, while Minecraft passes the window's
     * GUI-scaled width and height.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 320, 240);
    }

    public void show(String line) {
        seen.add(line);
        System.out.println(line);
    }
}
