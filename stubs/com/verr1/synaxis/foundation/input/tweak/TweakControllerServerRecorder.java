// Stand-in for Synaxis' TweakControllerServerRecorder: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.input.tweak;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The latest tweaked-controller input received from each player on the server. */
public final class TweakControllerServerRecorder {
    public static final int AXES = 6;
    public static final int BUTTONS = 15;

    private static final Map<UUID, PlayerInput> INPUTS = new ConcurrentHashMap<>();

    private TweakControllerServerRecorder() {
    }

    /** Entry point (the controller packet handler): stores a player's 6 axes and 15 buttons. */
    public static void record(UUID player, double[] axes, boolean[] buttons) {
        INPUTS.put(player, new PlayerInput(Arrays.copyOf(axes, AXES), Arrays.copyOf(buttons, BUTTONS)));
    }

    /** The player's last recorded input; all zero when nothing was recorded. */
    public static PlayerInput recordedInput(UUID player) {
        PlayerInput input = player == null ? null : INPUTS.get(player);
        return input != null ? input : new PlayerInput(new double[AXES], new boolean[BUTTONS]);
    }

    /** One recorded input; reads hand out copies. */
    public static final class PlayerInput {
        private final double[] axes;
        private final boolean[] buttons;

        private PlayerInput(double[] axes, boolean[] buttons) {
            this.axes = axes;
            this.buttons = buttons;
        }

        public double[] axesCopy() {
            return axes.clone();
        }

        public boolean[] buttonsCopy() {
            return buttons.clone();
        }
    }
}
