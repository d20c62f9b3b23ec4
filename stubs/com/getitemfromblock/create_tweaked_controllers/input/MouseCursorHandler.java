// Stand-in for Create Tweaked Controllers' MouseCursorHandler: small working replacement, not the real mod.
package com.getitemfromblock.create_tweaked_controllers.input;

import net.minecraft.world.phys.Vec2;

/** Holds the mouse movement accumulated while a controller captures the mouse. */
public class MouseCursorHandler {
    public static Vec2 delta = new Vec2(0.0F, 0.0F);
}
