// Stand-in for Minecraft's net.minecraft.world.ItemInteractionResult (host stand-in; not the real game).
package net.minecraft.world;

public enum ItemInteractionResult {
    SUCCESS,
    PASS_TO_DEFAULT_BLOCK_INTERACTION,
    SKIP_DEFAULT_BLOCK_INTERACTION,
    FAIL
}
