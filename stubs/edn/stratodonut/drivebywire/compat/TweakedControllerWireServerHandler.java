// Stand-in for Drive By Wire's TweakedControllerWireServerHandler: small working replacement, not the real mod.
package edn.stratodonut.drivebywire.compat;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** Wire channel names of a tweaked controller, and the reset of a controller's signals. */
public final class TweakedControllerWireServerHandler {
    /** Axis channels, split into positive and negative halves; triggers are one-sided. */
    public static final String[] AXIS_TO_CHANNEL = {
            "axisLeftX+", "axisLeftX-",
            "axisLeftY+", "axisLeftY-",
            "axisRightX+", "axisRightX-",
            "axisRightY+", "axisRightY-",
            "axisTriggerLeft", "axisTriggerRight"
    };

    /** Button channels in controller button order. */
    public static final String[] BUTTON_TO_CHANNEL = {
            "buttonA", "buttonB", "buttonX", "buttonY", "shoulderLeft", "shoulderRight",
            "buttonBack", "buttonStart", "buttonGuide", "leftJoyStickClick", "rightJoyStickClick",
            "dPadUp", "dPadRight", "dPadDown", "dPadLeft"
    };

    private TweakedControllerWireServerHandler() {
    }

    /** Clears every signal the controller at {@code pos} published. */
    public static void reset(ServerLevel level, BlockPos pos) {
        ControllerSignalStore.clear(level, pos);
    }
}
