// Stand-in for NeoForge's net.neoforged.neoforge.client.event.ClientTickEvent (host stand-in; not the real loader).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** Fired on the game bus around each client tick. */
public abstract class ClientTickEvent extends Event {
    /** After the client tick. */
    public static class Post extends ClientTickEvent {
        public Post() {
        }
    }
}
