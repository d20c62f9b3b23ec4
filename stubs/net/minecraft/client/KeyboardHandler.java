// Stand-in for Minecraft's net.minecraft.client.KeyboardHandler (host stand-in; not the real game).
package net.minecraft.client;

/** Mixin target only: the host presses key mappings directly through KeyMapping.setDown. */
public class KeyboardHandler {
    /**
     * Empty here; Minecraft dispatches the key press.
     */
    public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
    }
}
