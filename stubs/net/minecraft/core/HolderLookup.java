// Stand-in for Minecraft's net.minecraft.core.HolderLookup (host stand-in; not the real game).
package net.minecraft.core;

/** Registry lookups; the stand-in needs none (callers may pass null). */
public interface HolderLookup {
    interface Provider {
    }
}
