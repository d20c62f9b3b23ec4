// Stand-in for NeoForge's net.neoforged.neoforge.network.PacketDistributor (host stand-in; not the real loader).
package net.neoforged.neoforge.network;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/**
 * Sends payloads over the host's in-process "connection": each payload is encoded with its
 * registered codec into a byte buffer, decoded again and handed to the registered handler on the
 * receiving side (the players come from NetworkRegistry's host suppliers).
 */
public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player receiver = NetworkRegistry.serverPlayerForClient.get();
        deliver(NetworkRegistry.SERVERBOUND, payload, receiver);
        for (CustomPacketPayload extra : payloads) {
            deliver(NetworkRegistry.SERVERBOUND, extra, receiver);
        }
    }

    /**
     * NeoForge reaches every player in the level's dimension; this stub reaches at most the one
     * client player, and with no client player it still round-trips the payload but calls no
     * handler.
     */
    public static void sendToPlayersInDimension(ServerLevel level, CustomPacketPayload payload,
                                                CustomPacketPayload... payloads) {
        Player client = NetworkRegistry.clientPlayer.get();
        Player receiver = client != null && client.level().dimension().equals(level.dimension()) ? client : null;
        sendToClient(receiver, payload, payloads);
    }

    private static void sendToClient(Player receiver, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(NetworkRegistry.CLIENTBOUND, payload, receiver);
        for (CustomPacketPayload extra : payloads) {
            deliver(NetworkRegistry.CLIENTBOUND, extra, receiver);
        }
    }

    /** Encodes and decodes the payload; hands the copy to the handler when there is a receiver. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(Map<ResourceLocation, NetworkRegistry.Entry> direction,
                                CustomPacketPayload payload, Player receiver) {
        ResourceLocation id = payload.type().id();
        NetworkRegistry.Entry entry = direction.get(id);
        if (entry == null) {
            throw new IllegalStateException("Payload " + id + " is not registered for this direction");
        }
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = (StreamCodec) entry.codec();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buffer, payload);
        CustomPacketPayload received = codec.decode(buffer);
        if (buffer.isReadable()) {
            throw new IllegalStateException("Payload " + id + " left " + buffer.readableBytes() + " unread bytes");
        }
        if (receiver != null) {
            ((IPayloadHandler<CustomPacketPayload>) entry.handler()).handle(received, new Context(receiver));
        }
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            // Runs the task at once on the calling thread, where NeoForge queues it for the main
            // thread; a task that throws here escapes through deliver instead of failing the
            // returned future.
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
