// Stand-in for NeoForge's net.neoforged.api.distmarker.Dist (host stand-in; not the real loader).
package net.neoforged.api.distmarker;

/** The physical side a class or subscriber belongs to. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
