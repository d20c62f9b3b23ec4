// Stand-in for Minecraft's net.minecraft.world.MenuProvider (host stand-in; not the real game).
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

/** Builds a menu and names it. */
public interface MenuProvider extends MenuConstructor {
    Component getDisplayName();
}
