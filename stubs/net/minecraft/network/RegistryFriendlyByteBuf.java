// Stand-in for Minecraft's net.minecraft.network.RegistryFriendlyByteBuf (host stand-in; not the real game).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** The buffer that play payloads and item stacks are encoded into (registries are global here). */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
