// Stand-in for Minecraft's net.minecraft.world.InteractionHand (host stand-in; not the real game).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
