// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen (host stand-in; not the real game).
package net.minecraft.client.gui.screens;

/** An open GUI screen; the project only checks whether one is open. */
public class Screen {
}
