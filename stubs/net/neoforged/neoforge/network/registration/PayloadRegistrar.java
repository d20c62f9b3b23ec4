// Stand-in for NeoForge's net.neoforged.neoforge.network.registration.PayloadRegistrar (host stand-in; not the real loader).
package net.neoforged.neoforge.network.registration;

import java.util.Objects;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** Records play-phase payload types into NetworkRegistry. */
public class PayloadRegistrar {
    public PayloadRegistrar(String version) {
        // The version is only checked for null here, while NeoForge's registrar keeps it for
        // network version negotiation.
        Objects.requireNonNull(version, "version");
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            IPayloadHandler<T> handler) {
        NetworkRegistry.add(NetworkRegistry.CLIENTBOUND, new NetworkRegistry.Entry(type, codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            IPayloadHandler<T> handler) {
        NetworkRegistry.add(NetworkRegistry.SERVERBOUND, new NetworkRegistry.Entry(type, codec, handler));
        return this;
    }
}
