// Stand-in for NeoForge's loader and Minecraft's client and integrated server: the example host.
// It loads the mod as NeoForge would, starts a server with one player (permission level 2) in a
// run folder, and plays that player's actions, one a line from standard input.
package example;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.client.CompanionBondsClient;
import com.example.companionbonds.item.CompanionItems;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.lwjgl.glfw.GLFW;

public final class ExampleHost {
    private static final UUID PLAYER = UUID.fromString("00000000-0000-4000-8000-000000000001");
    public final Minecraft client = Minecraft.getInstance();
    private final Path runDir;
    public MinecraftServer server;
    public ServerPlayer player;
    public PokemonEntity out;

    /** Loads the mod once a JVM, as NeoForge does, then starts the server. */
    public ExampleHost(Path runDir) {
        this.runDir = runDir;
        FMLPaths.loadAbsolutePaths(runDir);
        IEventBus modBus = BusBuilder.builder().build();
        new CompanionBonds(modBus);
        new CompanionBondsClient(modBus);
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        // Only these four mod-bus events are posted, once each, and only the tools tab gets a
        // contents event. NeoForge also fires common and client setup and builds every creative
        // tab.
        modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.TOOLS_AND_UTILITIES));
        start();
    }

    public void start() {
        server = new MinecraftServer(runDir.resolve("world"));
        client.singleplayerServer = server;
        player = new ServerPlayer(server, 2);
        player.setUUID(PLAYER);
        server.getPlayerList().placeNewPlayer(player);
        client.level = new ClientLevel();
        client.player = new LocalPlayer(client.level);
        client.player.setUUID(PLAYER);
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        out = null;
        if (party().get(0) != null) sendOut(party().get(0));
    }

    /** Saves as the server stops, logs the player out, and lets the client see it is gone. */
    public void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        server.getPlayerList().remove(player);
        client.player = null;
        client.level = null;
        client.hitResult = null;
        client.screen = null;
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public PlayerPartyStore party() { return Cobblemon.INSTANCE.getStorage().getParty(player); }

    /** The first Pokémon is sent out beside the player, with the crosshair on it. */
    public Pokemon addToParty(String name, int friendship) {
        Pokemon pokemon = new Pokemon(name, friendship);
        party().add(pokemon);
        if (out == null) sendOut(pokemon);
        return pokemon;
    }

    private void sendOut(Pokemon pokemon) {
        out = new PokemonEntity(server.overworld(), pokemon);
        out.setPos(1.5, 0, 0);
        server.overworld().addFreshEntity(out);
        // The crosshair target is set once and stays on this entity wherever it moves. Minecraft
        // instead recomputes hitResult each frame from where the player looks.
        client.hitResult = new EntityHitResult(out);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            // Client and server tick in lockstep on one thread, with the client first. Minecraft
            // runs the integrated server on its own thread.
            server.tickServer();
        }
    }

    /** Holds the right mouse button for the ticks, then releases it for one more. */
    public void pet(int ticks) {
        GLFW.setMouseButton(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_PRESS);
        tick(ticks);
        GLFW.setMouseButton(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_RELEASE);
        tick(1);
    }

    public void click(String text) {
        for (Button button : client.screen.children()) {
            if (button.getMessage().getString().contains(text)) {
                button.onPress();
                return;
            }
        }
        client.show("[host] no button " + text);
    }

    private ItemStack item(String name) {
        return name.equals("bracelet") ? new ItemStack(CompanionItems.FRIENDSHIP_BRACELET.get()) : ItemStack.EMPTY;
    }

    /** Plays one action and ticks client and server once for it (pet and tick tick their own count). */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "party" -> addToParty(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 50);
            case "pet" -> pet(Integer.parseInt(words[1]));
            case "tick" -> tick(Integer.parseInt(words[1]));
            case "key" -> KeyMapping.click(InputConstants.KEY_K);
            case "screen" -> {
                if (client.screen == null) client.show("[screen] none");
                else client.screen.render(new GuiGraphics(), 0, 0, 0);
            }
            case "click" -> click(line.trim().substring(6));
            case "holds" -> out.getPokemon().swapHeldItem(item(words[1]), false);
            case "hand" -> {
                player.setItemInHand(InteractionHand.MAIN_HAND, item(words[1]));
                client.player.setItemInHand(InteractionHand.MAIN_HAND, item(words[1]));
            }
            case "sneak" -> {
                player.setShiftKeyDown(words[1].equals("on"));
                client.player.setShiftKeyDown(words[1].equals("on"));
            }
            case "summary" -> {
                for (Pokemon pokemon : party()) {
                    client.show("[summary] " + pokemon.getDisplayName(false).getString() + ": friendship " + pokemon.getFriendship() + ", holding " + pokemon.heldItem().getHoverName().getString());
                }
            }
            case "restart" -> {
                stop();
                start();
            }
            default -> {
                if (line.startsWith("/")) client.player.connection.sendCommand(line.substring(1));
                else client.show("[host] unknown action: " + line);
            }
        }
        if (!words[0].equals("pet") && !words[0].equals("tick")) tick(1);
    }

    public static void main(String[] args) throws IOException {
        ExampleHost host = new ExampleHost(Path.of("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            host.run(line);
        }
        host.stop();
    }
}
