// Stand-in for Minecraft's net.minecraft.client.KeyMapping (host stand-in; not the real game).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

/** A named key binding with a down state and a queue of clicks. */
public class KeyMapping {
    private final String name;
    private final int keyCode;
    private final String category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** The host's key-press entry point: a press while up queues one click. */
    public void setDown(boolean down) {
        if (down && !this.down) {
            clickCount++;
        }
        this.down = down;
    }

    public boolean isDown() {
        return down;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** An unbound mapping never matches. */
    public boolean matches(int key, int scanCode) {
        // Ignores scanCode, which Minecraft matches when the key code is unknown.
        return keyCode != InputConstants.UNKNOWN.getValue() && key == keyCode;
    }

    public boolean isActiveAndMatches(InputConstants.Key key) {
        return key != null && matches(key.getValue(), 0);
    }

    public String getName() {
        return name;
    }
}
