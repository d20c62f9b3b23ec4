// Stand-in for NeoForge's net.neoforged.neoforge.client.event.InputEvent (host stand-in; not the real loader).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** Client input events; here only as a mixin parameter type. */
public abstract class InputEvent extends Event {
    public static class InteractionKeyMappingTriggered extends InputEvent {
    }
}
