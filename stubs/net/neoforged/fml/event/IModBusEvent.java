// Stand-in for FML's net.neoforged.fml.event.IModBusEvent (host stand-in; not the real loader).
package net.neoforged.fml.event;

/** Marker for events posted on a mod's own event bus. */
public interface IModBusEvent {
}
