// Stand-in for NeoForge: encodes a payload with its registered codec, decodes it on the other side
// of the single-player connection and runs its handler there.
package net.neoforged.neoforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class PacketDistributor {
    public static final Map<ResourceLocation, Registration<?>> TO_SERVER = new HashMap<>();
    public static final Map<ResourceLocation, Registration<?>> TO_CLIENT = new HashMap<>();

    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}

    private PacketDistributor() {}

    /**
     * Extra payloads are ignored; NeoForge sends them all.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Minecraft client = Minecraft.getInstance();
        deliver(TO_SERVER.get(payload.type().id()), payload, client.getSingleplayerServer().getPlayerList().getPlayer(client.player.getUUID()));
    }

    /**
     * Ignores the player and extra payloads; NeoForge sends each payload to that player.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(TO_CLIENT.get(payload.type().id()), payload, Minecraft.getInstance().player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(Registration<T> registration, CustomPacketPayload payload, Player receiver) {
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        ((StreamCodec<RegistryFriendlyByteBuf, T>) registration.codec()).encode(buf, (T) payload);
        registration.handler().handle(registration.codec().decode(buf), new IPayloadContext() {
            @Override
            public Player player() { return receiver; }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
