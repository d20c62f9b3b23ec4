// Stand-in for Minecraft's net.minecraft.ChatFormatting (host stand-in; not the real game).
package net.minecraft;

/** Text formats used by the mod. */
public enum ChatFormatting {
    /**
     * Only three of Minecraft's formats exist here.
     */
    BOLD,
    GREEN,
    GRAY
}
