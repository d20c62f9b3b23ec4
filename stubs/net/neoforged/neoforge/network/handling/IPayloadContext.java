// Stand-in for NeoForge's net.neoforged.neoforge.network.handling.IPayloadContext (host stand-in; not the real loader).
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

/** What a payload handler knows about the delivery. */
public interface IPayloadContext {
    /** The receiving side's player: the sender on the server, the local player on the client. */
    Player player();

    /** Runs the task on the main thread (the stand-in host has only one, so: at once). */
    CompletableFuture<Void> enqueueWork(Runnable task);
}
