// Stand-in for Minecraft's net.minecraft.world.InteractionResult (host stand-in; not the real game).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL
}
