// Stand-in for Minecraft's net.minecraft.client.Options (host stand-in; not the real game).
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

/** Client options: only the two key mappings the project reads. */
public final class Options {
    // Mouse and keyboard codes are not told apart in the stand-in.
    public final KeyMapping keyUse = new KeyMapping("key.use", GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    public final KeyMapping keyTogglePerspective = new KeyMapping("key.togglePerspective", GLFW.GLFW_KEY_F5, "key.categories.misc");
}
