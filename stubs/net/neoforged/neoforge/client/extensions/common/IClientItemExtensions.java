// Stand-in for NeoForge's net.neoforged.neoforge.client.extensions.common.IClientItemExtensions (host stand-in; not the real loader).
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

/** Client-side hooks an item can supply. */
public interface IClientItemExtensions {
    /** The item's own renderer, or null for the usual model. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        // NeoForge's default returns the game's shared item renderer, not null.
        return null;
    }
}
