// Stand-in for Create Tweaked Controllers' TweakedLinkedControllerClientHandler: small working replacement, not the real mod.
package com.getitemfromblock.create_tweaked_controllers.controller;

import com.getitemfromblock.create_tweaked_controllers.input.MouseCursorHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec2;

/** Client state of controller use: idle, or capturing input for a lectern at lecternPos. */
public class TweakedLinkedControllerClientHandler {
    public static Mode MODE = Mode.IDLE;

    private static BlockPos lecternPos;

    public static boolean inLectern() {
        return lecternPos != null;
    }

    public static void activateInLectern(BlockPos pos) {
        MODE = Mode.ACTIVE;
        lecternPos = pos;
    }

    public static void deactivateInLectern() {
        MODE = Mode.IDLE;
        lecternPos = null;
        onReset();
    }

    /** Forgets held input: the mouse movement accumulated for the mouse axes. */
    private static void onReset() {
        MouseCursorHandler.delta = new Vec2(0.0F, 0.0F);
    }

    public enum Mode {
        IDLE, ACTIVE, BIND
    }
}
