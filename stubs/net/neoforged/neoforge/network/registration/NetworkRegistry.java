// Stand-in for NeoForge's net.neoforged.neoforge.network.registration.NetworkRegistry (host stand-in; not the real loader).
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * The registered payload types per direction, and the two players the host connects: the client's
 * player and the server player that stands for that client.
 */
public final class NetworkRegistry {
    public static final Map<ResourceLocation, Entry> CLIENTBOUND = new LinkedHashMap<>();
    public static final Map<ResourceLocation, Entry> SERVERBOUND = new LinkedHashMap<>();

    /** Set by the host: the server-side player of the connected client (null when none). */
    public static Supplier<Player> serverPlayerForClient = () -> null;
    /** Set by the host: the client's own player (null when no client is connected). */
    public static Supplier<Player> clientPlayer = () -> null;

    private NetworkRegistry() {
    }

    static void add(Map<ResourceLocation, Entry> direction, Entry entry) {
        ResourceLocation id = entry.type().id();
        if (CLIENTBOUND.containsKey(id) || SERVERBOUND.containsKey(id)) {
            throw new IllegalStateException("Payload " + id + " is already registered");
        }
        direction.put(id, entry);
    }

    /** One registered payload type. */
    public record Entry(CustomPacketPayload.Type<?> type,
                        StreamCodec<? super RegistryFriendlyByteBuf, ?> codec,
                        IPayloadHandler<?> handler) {
    }
}
