// Stand-in for Create Tweaked Controllers' MouseAxisInput: small working replacement, not the real mod.
package com.getitemfromblock.create_tweaked_controllers.input;

import net.minecraft.world.phys.Vec2;

/** One controller axis driven by the mouse: the accumulated delta mapped from [minBound, maxBound] to 0..1. */
public class MouseAxisInput {
    public boolean useVelocity;
    public boolean isYAxis;
    public float minBound;
    public float maxBound;

    public boolean IsInputValid() {
        return minBound != maxBound;
    }

    public float GetAxisValue() {
        Vec2 delta = MouseCursorHandler.delta;
        if (delta == null || !IsInputValid()) {
            return 0.0F;
        }
        float raw = isYAxis ? delta.y : delta.x;
        float value = (raw - minBound) / (maxBound - minBound);
        return Math.max(0.0F, Math.min(1.0F, value));
    }
}
